/*
 * Item that adds one translatable tooltip line, from the key given at construction, each time its
 * tooltip is built.
 */
package com.nordevex.pluman.item;

import java.util.function.Consumer;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;

/**
 * An item whose tooltip adds the translated line of its key.
 */
public class PlumanTooltipItem extends Item {
    private final String tooltipKey;

    public PlumanTooltipItem(Properties properties, String tooltipKey) {
        super(properties);
        this.tooltipKey = tooltipKey;
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display, Consumer<Component> tooltipAdder, TooltipFlag flag) {
        // The text is resolved when shown, so a key with no translation appears as the raw key.
        tooltipAdder.accept(Component.translatable(tooltipKey));
    }
}
