/*
 * Defines the flesh wood family: a block set type and a wood type, both copied from oak but using
 * wart block sounds, plus the sapling grower that points at a flesh tree configured feature. All
 * are built when the class initializes, and register() only logs so that calling it triggers that.
 */
package com.nordevex.pluman.registry;

import com.nordevex.pluman.PlumanMod;

import java.util.Optional;

import net.fabricmc.fabric.api.object.builder.v1.block.type.BlockSetTypeBuilder;
import net.fabricmc.fabric.api.object.builder.v1.block.type.WoodTypeBuilder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.grower.TreeGrower;
import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.level.block.state.properties.WoodType;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;

public final class PlumanWoodTypes {
    public static final BlockSetType FLESH_SET = BlockSetTypeBuilder.copyOf(BlockSetType.OAK)
        .soundType(SoundType.WART_BLOCK)
        .register(PlumanMod.id("flesh"));

    /**
     * This must be declared after FLESH_SET, because static fields initialize in order and this
     * builder needs the set to exist.
     */
    public static final WoodType FLESH = WoodTypeBuilder.copyOf(WoodType.OAK)
        .soundType(SoundType.WART_BLOCK)
        .hangingSignSoundType(SoundType.WART_BLOCK)
        .register(PlumanMod.id("flesh"), FLESH_SET);

    public static final ResourceKey<ConfiguredFeature<?, ?>> FLESH_TREE_FEATURE = ResourceKey.create(
        Registries.CONFIGURED_FEATURE,
        PlumanMod.id("flesh_tree")
    );

    /**
     * The three optionals are the mega, regular and flowering tree variants. Only the regular one
     * is set. The key only names the feature and does not create it.
     */
    public static final TreeGrower FLESH_TREE = new TreeGrower("flesh", Optional.empty(), Optional.of(FLESH_TREE_FEATURE), Optional.empty());

    private PlumanWoodTypes() {}

    public static void register() {
        PlumanMod.LOGGER.debug("Registered Pluman flesh wood types");
    }
}
