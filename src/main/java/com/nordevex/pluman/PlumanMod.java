/*
 * Fabric entry point: onInitialize runs each registry class's register step once, in a fixed
 * order, then logs a startup line. MOD_ID and LOGGER are static so other classes can use them
 * without an instance, and id() gives them identifiers in the mod's namespace.
 */
package com.nordevex.pluman;

import com.nordevex.pluman.network.PlumanNetworking;
import com.nordevex.pluman.registry.PlumanBlockEntities;
import com.nordevex.pluman.registry.PlumanBlocks;
import com.nordevex.pluman.registry.PlumanCommands;
import com.nordevex.pluman.registry.PlumanCreativeTabs;
import com.nordevex.pluman.registry.PlumanEntities;
import com.nordevex.pluman.registry.PlumanEvents;
import com.nordevex.pluman.registry.PlumanFluids;
import com.nordevex.pluman.registry.PlumanItems;
import com.nordevex.pluman.registry.PlumanSoundEvents;
import com.nordevex.pluman.registry.PlumanWoodTypes;
import com.nordevex.pluman.registry.PlumanWorldgenFeatures;

import net.fabricmc.api.ModInitializer;
import net.minecraft.resources.Identifier;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class PlumanMod implements ModInitializer {
    public static final String MOD_ID = "pluman";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    /**
     * Builds an identifier in this mod's namespace, so id("x") gives pluman:x.
     */
    public static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath(MOD_ID, path);
    }

    @Override
    public void onInitialize() {
        // Order matters where later registries read earlier ones: fluids come before blocks
        // because liquid blocks such as BloodLiquidBlock take a FlowingFluid, and block entities
        // follow the blocks they attach to.
        PlumanSoundEvents.register();
        PlumanWoodTypes.register();
        PlumanFluids.register();
        PlumanBlocks.register();
        PlumanItems.register();
        PlumanBlockEntities.register();
        PlumanWorldgenFeatures.register();
        PlumanEntities.register();
        PlumanCreativeTabs.register();
        PlumanNetworking.register();
        PlumanCommands.register();
        PlumanEvents.register();

        LOGGER.info("Pluman is awake. The world is listening.");
    }
}
