// Stand-in for Minecraft's SignItem: places the standing sign (the wall form is not modelled).
package net.minecraft.world.item;

import net.minecraft.world.level.block.Block;

public class SignItem extends BlockItem {
    public SignItem(Block standingBlock, Block wallBlock, Properties properties) {
        super(standingBlock, properties);
    }
}
