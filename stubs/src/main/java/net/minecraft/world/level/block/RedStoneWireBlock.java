// Stand-in for Minecraft's RedStoneWireBlock: a plain block type with no behaviour of its own here.
package net.minecraft.world.level.block;

public class RedStoneWireBlock extends Block {
    public RedStoneWireBlock(Properties properties) {
        super(properties);
    }
}
