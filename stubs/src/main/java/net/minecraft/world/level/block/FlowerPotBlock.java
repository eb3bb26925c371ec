// Stand-in for Minecraft's FlowerPotBlock: a plain block type with no behaviour of its own here.
package net.minecraft.world.level.block;

public class FlowerPotBlock extends Block {
    public FlowerPotBlock(Block potted, Properties properties) {
        super(properties);
    }
}
