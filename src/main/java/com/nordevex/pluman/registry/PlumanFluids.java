/*
 * Registers the flowing and source blood fluids in the fluid registry when the class initializes;
 * register() only logs, and calling it is what forces that initialization.
 */
package com.nordevex.pluman.registry;

import com.nordevex.pluman.PlumanMod;
import com.nordevex.pluman.fluid.BloodFluid;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.material.FlowingFluid;

public final class PlumanFluids {
    /**
     * Declared first, so the flowing variant is registered before the source.
     */
    public static final FlowingFluid FLOWING_BLOOD = register("flowing_blood", new BloodFluid.Flowing());
    public static final FlowingFluid BLOOD = register("blood", new BloodFluid.Source());

    private PlumanFluids() {
    }

    public static void register() {
        PlumanMod.LOGGER.debug("Registered Pluman living fluids");
    }

    private static FlowingFluid register(String path, FlowingFluid fluid) {
        return Registry.register(BuiltInRegistries.FLUID, PlumanMod.id(path), fluid);
    }
}
