// Stand-in for Minecraft's Items: the few vanilla items the mod names.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public final class Items {
    /**
     * Here air is a plain Item, where Minecraft uses AirItem.
     */
    public static final Item AIR = register("air", 64);
    public static final Item BUCKET = register("bucket", 16);
    public static final Item DIAMOND = register("diamond", 64);
    public static final Item NETHERITE_INGOT = register("netherite_ingot", 64);

    private Items() {
    }

    private static Item register(String path, int maxStackSize) {
        ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, Identifier.withDefaultNamespace(path));
        return Registry.register(BuiltInRegistries.ITEM, key, new Item(new Item.Properties().stacksTo(maxStackSize).setId(key)));
    }
}
