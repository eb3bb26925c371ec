// Stand-in for Minecraft's HangingSignItem: places the ceiling sign (the wall form is not modelled).
package net.minecraft.world.item;

import net.minecraft.world.level.block.Block;

public class HangingSignItem extends BlockItem {
    public HangingSignItem(Block hangingBlock, Block wallBlock, Properties properties) {
        super(hangingBlock, properties);
    }
}
