// Stand-in for Minecraft's ShelfBlock: a plain block type with no behaviour of its own here.
package net.minecraft.world.level.block;

public class ShelfBlock extends Block {
    public ShelfBlock(Properties properties) {
        super(properties);
    }
}
