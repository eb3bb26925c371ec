// Stand-in for Minecraft's MerchantOffer: one trade.
package net.minecraft.world.item.trading;

import java.util.Optional;
import net.minecraft.world.item.ItemStack;

/**
 * Unlike Minecraft's mutable class, this record keeps no use count or demand.
 */
public record MerchantOffer(ItemCost itemCostA, Optional<ItemCost> itemCostB, ItemStack result, int maxUses, int xp, float priceMultiplier) {
    public MerchantOffer(ItemCost itemCostA, ItemStack result, int maxUses, int xp, float priceMultiplier) {
        this(itemCostA, Optional.empty(), result, maxUses, xp, priceMultiplier);
    }
}
