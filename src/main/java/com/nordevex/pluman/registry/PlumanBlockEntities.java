/*
 * Creates and registers the two block entity types in a static initializer, tying each to its
 * block from PlumanBlocks. This happens when the class is first initialized. register only logs,
 * so calling it forces that initialization.
 */
package com.nordevex.pluman.registry;

import com.nordevex.pluman.PlumanMod;
import com.nordevex.pluman.block.entity.PheromoneBeaconBlockEntity;
import com.nordevex.pluman.block.entity.StomachChestBlockEntity;

import net.fabricmc.fabric.api.object.builder.v1.block.entity.FabricBlockEntityTypeBuilder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.entity.BlockEntityType;

public final class PlumanBlockEntities {
   public static final BlockEntityType<PheromoneBeaconBlockEntity> PHEROMONE_BEACON;
   public static final BlockEntityType<StomachChestBlockEntity> STOMACH_CHEST;

   private PlumanBlockEntities() {
   }

   public static void register() {
      PlumanMod.LOGGER.debug("Registered Pluman living block entities");
   }

   static {
      // Passing the PlumanBlocks fields here initializes that class first if needed; each type
      // accepts only the block given to it.
      PHEROMONE_BEACON = Registry.register(BuiltInRegistries.BLOCK_ENTITY_TYPE, ResourceKey.create(Registries.BLOCK_ENTITY_TYPE, PlumanMod.id("pheromone_beacon")), FabricBlockEntityTypeBuilder.create(PheromoneBeaconBlockEntity::new, PlumanBlocks.PHEROMONE_BEACON).build());
      STOMACH_CHEST = Registry.register(BuiltInRegistries.BLOCK_ENTITY_TYPE, ResourceKey.create(Registries.BLOCK_ENTITY_TYPE, PlumanMod.id("stomach_chest")), FabricBlockEntityTypeBuilder.create(StomachChestBlockEntity::new, PlumanBlocks.STOMACH_CHEST).build());
   }
}
