/*
 * Registers the mod's creative tab while the class initializes, with its title from the
 * itemGroup.pluman translation key and SYMBIOTIC_SPORE as its icon. The icon supplier and the
 * displayItems callback run later, when the game builds the tab, so PlumanItems is read at that
 * point. register() only logs, but calling it forces this initialization.
 */
package com.nordevex.pluman.registry;

import com.nordevex.pluman.PlumanMod;

import net.fabricmc.fabric.api.creativetab.v1.FabricCreativeModeTab;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

public final class PlumanCreativeTabs {
	public static final CreativeModeTab PLUMAN_TAB = Registry.register(
		BuiltInRegistries.CREATIVE_MODE_TAB,
		ResourceKey.create(Registries.CREATIVE_MODE_TAB, PlumanMod.id("pluman")),
		FabricCreativeModeTab.builder()
			.title(Component.translatable("itemGroup.pluman"))
			.icon(() -> new ItemStack(PlumanItems.SYMBIOTIC_SPORE))
			.displayItems((parameters, output) -> {
				// Each entry from PlumanItems.creativeTabItems() is added in that method's
				// iteration order, so the tab shows items in that order.
				for (ItemLike item : PlumanItems.creativeTabItems()) {
					output.accept(item);
				}
			})
			.build()
	);

	private PlumanCreativeTabs() {
	}

	public static void register() {
		PlumanMod.LOGGER.debug("Registered Pluman creative tab");
	}
}
