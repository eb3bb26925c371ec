/*
 * Registers three world generation features in the game's feature registry when the class
 * initializes. None of them takes a configuration, so placed-feature data can refer to each one by
 * its mod path. register() only logs, and calling it forces these registrations to run.
 */
package com.nordevex.pluman.registry;

import com.nordevex.pluman.PlumanMod;
import com.nordevex.pluman.worldgen.BloodstreamRiverFeature;
import com.nordevex.pluman.worldgen.LungDraftFeature;
import com.nordevex.pluman.worldgen.PolypPatchFeature;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

public final class PlumanWorldgenFeatures {
    public static final Feature<NoneFeatureConfiguration> BLOODSTREAM_RIVERS = register(
        "bloodstream_rivers",
        new BloodstreamRiverFeature(NoneFeatureConfiguration.CODEC)
    );
    public static final Feature<NoneFeatureConfiguration> LUNG_DRAFTS = register(
        "lung_drafts",
        new LungDraftFeature(NoneFeatureConfiguration.CODEC)
    );
    public static final Feature<NoneFeatureConfiguration> POLYP_PATCHES = register(
        "polyp_patches",
        new PolypPatchFeature(NoneFeatureConfiguration.CODEC)
    );

    private PlumanWorldgenFeatures() {}

    public static void register() {
        PlumanMod.LOGGER.debug("Registered Pluman living worldgen features");
    }

    /**
     * Returns the same feature it registers, so each constant is assigned and registered in one
     * expression.
     */
    private static Feature<NoneFeatureConfiguration> register(String path, Feature<NoneFeatureConfiguration> feature) {
        return Registry.register(BuiltInRegistries.FEATURE, PlumanMod.id(path), feature);
    }
}
