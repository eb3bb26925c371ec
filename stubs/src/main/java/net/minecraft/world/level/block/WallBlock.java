// Stand-in for Minecraft's WallBlock: a plain block type with no behaviour of its own here.
package net.minecraft.world.level.block;

public class WallBlock extends Block {
    public WallBlock(Properties properties) {
        super(properties);
    }
}
