// Stand-in for Minecraft's LeavesBlock: a plain block type with no behaviour of its own here.
package net.minecraft.world.level.block;

public abstract class LeavesBlock extends Block {
    protected LeavesBlock(Properties properties) {
        super(properties);
    }
}
