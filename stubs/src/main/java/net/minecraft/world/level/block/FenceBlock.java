// Stand-in for Minecraft's FenceBlock: a plain block type with no behaviour of its own here.
package net.minecraft.world.level.block;

public class FenceBlock extends Block {
    public FenceBlock(Properties properties) {
        super(properties);
    }
}
