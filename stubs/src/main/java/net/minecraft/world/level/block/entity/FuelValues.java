// Stand-in for Minecraft's FuelValues: how long each item burns, built through FuelValueEvents.
package net.minecraft.world.level.block.entity;

import java.util.HashMap;
import java.util.Map;
import net.fabricmc.fabric.api.registry.FuelValueEvents;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

public final class FuelValues {
    private final Map<Item, Integer> values;

    private FuelValues(Map<Item, Integer> values) {
        this.values = Map.copyOf(values);
    }

    /**
     * Only what FuelValueEvents.BUILD listeners add is kept here; Minecraft's version also lists
     * its own fuels, such as coal.
     */
    public static FuelValues vanillaBurnTimes(int baseSmeltTime) {
        Builder builder = new Builder();
        FuelValueEvents.BUILD.invoker().build(builder, () -> baseSmeltTime);
        return builder.build();
    }

    public int burnDuration(ItemStack stack) {
        return values.getOrDefault(stack.getItem(), 0);
    }

    public static final class Builder {
        private final Map<Item, Integer> values = new HashMap<>();

        public Builder add(ItemLike item, int burnTime) {
            values.put(item.asItem(), burnTime);
            return this;
        }

        public FuelValues build() {
            return new FuelValues(values);
        }
    }
}
