/*
 * Block item that adds one translatable tooltip line, from the key given at construction, each
 * time the tooltip is built; the text is looked up in the language in use when it is shown.
 */
package com.nordevex.pluman.item;

import java.util.function.Consumer;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.level.block.Block;

/**
 * A block item whose tooltip adds the translated line of its key.
 */
public class PlumanTooltipBlockItem extends BlockItem {
    private final String tooltipKey;

    public PlumanTooltipBlockItem(Block block, Properties properties, String tooltipKey) {
        super(block, properties);
        this.tooltipKey = tooltipKey;
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display, Consumer<Component> tooltipAdder, TooltipFlag flag) {
        // A key with no translation is shown as the key itself.
        tooltipAdder.accept(Component.translatable(tooltipKey));
    }
}
