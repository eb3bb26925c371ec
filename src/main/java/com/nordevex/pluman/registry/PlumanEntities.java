/*
 * Creates and registers every entity type of the mod in static field initializers, so the types
 * come into being in declaration order when the class first initializes, which calling register()
 * forces. Living mobs go through registerMob, which uses the Fabric mob builder to attach default
 * attributes and a spawn placement, while the three boat types go through register with the plain
 * vanilla builder and get neither. registerHostile narrows registerMob to the PlumanHostileEntity
 * class in the MONSTER category, so the four hostile types share one Java class and differ only in
 * size and attributes. Every spawn placement registered here points at plumanSpawnRules.
 */
package com.nordevex.pluman.registry;

import com.nordevex.pluman.PlumanMod;
import com.nordevex.pluman.entity.FleshBoatEntity;
import com.nordevex.pluman.entity.FleshChestBoatEntity;
import com.nordevex.pluman.entity.FleshTickEntity;
import com.nordevex.pluman.entity.GutTapewormEntity;
import com.nordevex.pluman.entity.ImmuneCellEntity;
import com.nordevex.pluman.entity.LivingBoatEntity;
import com.nordevex.pluman.entity.MicrobiomeTraderEntity;
import com.nordevex.pluman.entity.PlumanParasiteEntity;
import com.nordevex.pluman.entity.SymbiosisHelperEntity;

import java.util.function.Supplier;

import net.fabricmc.fabric.api.object.builder.v1.entity.FabricEntityTypeBuilder;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.SpawnPlacementTypes;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.levelgen.Heightmap;

public final class PlumanEntities {
    /**
     * Dimensions are width then height in blocks, and the supplier's three numbers are health,
     * attack damage and movement speed: an antibody is 0.8 by 1.8 blocks with 24 health, 4 damage
     * and 0.27 speed.
     */
    public static final EntityType<PlumanHostileEntity> ANTIBODY =
            registerHostile("antibody", 0.8F, 1.8F, () -> PlumanHostileEntity.createAttributes(24.0D, 4.0D, 0.27D));
    public static final EntityType<PlumanHostileEntity> MARROW_CRAWLER =
            registerHostile("marrow_crawler", 0.9F, 0.7F, () -> PlumanHostileEntity.createAttributes(18.0D, 3.0D, 0.32D));
    public static final EntityType<PlumanHostileEntity> BILE_PARASITE =
            registerHostile("bile_parasite", 0.6F, 0.6F, () -> PlumanHostileEntity.createAttributes(12.0D, 2.0D, 0.34D));
    public static final EntityType<PlumanHostileEntity> SYNAPSE_WATCHER =
            registerHostile("synapse_watcher", 0.7F, 2.2F, () -> PlumanHostileEntity.createAttributes(28.0D, 5.0D, 0.24D));
    public static final EntityType<SymbiosisHelperEntity> SYMBIOSIS_HELPER =
            registerMob("symbiosis_helper", MobCategory.CREATURE, 0.6F, 1.4F, SymbiosisHelperEntity::new,
                    SymbiosisHelperEntity::createAttributes);
    public static final EntityType<LivingBoatEntity> LIVING_BOAT =
            register("living_boat", MobCategory.MISC, 1.375F, 0.5625F, LivingBoatEntity::new);
    public static final EntityType<FleshBoatEntity> FLESH_BOAT =
            register("flesh_boat", MobCategory.MISC, 1.375F, 0.5625F, FleshBoatEntity::new);
    public static final EntityType<FleshChestBoatEntity> FLESH_CHEST_BOAT =
            register("flesh_chest_boat", MobCategory.MISC, 1.375F, 0.5625F, FleshChestBoatEntity::new);
    /**
     * Registered through registerMob directly, since registerHostile would fix the class to
     * PlumanHostileEntity; their attribute builders come from PlumanParasiteEntity instead.
     */
    public static final EntityType<FleshTickEntity> FLESH_TICK =
            registerMob(
                    "flesh_tick", MobCategory.MONSTER, 0.45F, 0.35F, FleshTickEntity::new,
                    () -> PlumanParasiteEntity.createAttributes(10.0D, 2.0D, 0.36D)
            );
    public static final EntityType<GutTapewormEntity> GUT_TAPEWORM =
            registerMob(
                    "gut_tapeworm", MobCategory.MONSTER, 0.7F, 0.45F, GutTapewormEntity::new,
                    () -> PlumanParasiteEntity.createAttributes(18.0D, 3.0D, 0.25D)
            );
    public static final EntityType<ImmuneCellEntity> IMMUNE_CELL =
            registerMob(
                    "immune_cell", MobCategory.CREATURE, 0.8F, 0.9F, ImmuneCellEntity::new,
                    ImmuneCellEntity::createAttributes
            );
    /**
     * The trader's attributes are built inline from the base mob set with 24 health, 0.28 speed
     * and a 16 block follow range, and no attack damage is added.
     */
    public static final EntityType<MicrobiomeTraderEntity> MICROBIOME_TRADER =
            registerMob(
                    "microbiome_trader", MobCategory.CREATURE, 0.8F, 1.6F, MicrobiomeTraderEntity::new,
                    () -> Mob.createMobAttributes().add(Attributes.MAX_HEALTH, 24.0D).add(Attributes.MOVEMENT_SPEED, 0.28D)
                            .add(Attributes.FOLLOW_RANGE, 16.0D)
            );

    private PlumanEntities() {
    }

    /**
     * Only logs; its use is that calling any static method initializes the class, which runs every
     * field initializer above and so performs the registrations.
     */
    public static void register() {
        PlumanMod.LOGGER.debug("Registered Pluman immune entities");
    }

    private static EntityType<PlumanHostileEntity> registerHostile(
            String path,
            float width,
            float height,
            Supplier<AttributeSupplier.Builder> attributes
    ) {
        return registerMob(
                path,
                MobCategory.MONSTER,
                width,
                height,
                PlumanHostileEntity::new,
                attributes
        );
    }

    /**
     * Builds the key once and passes it to both build and Registry.register, so the type's own key
     * and its registry entry match; trackRangeChunks(8) mirrors the clientTrackingRange(8) used
     * for the boats.
     */
    private static <T extends Mob> EntityType<T> registerMob(
            String path,
            MobCategory category,
            float width,
            float height,
            EntityType.EntityFactory<T> factory,
            Supplier<AttributeSupplier.Builder> attributes
    ) {
        ResourceKey<EntityType<?>> key = ResourceKey.create(Registries.ENTITY_TYPE, PlumanMod.id(path));
        EntityType<T> type = FabricEntityTypeBuilder.createMob()
                .mobCategory(category)
                .entityFactory(factory)
                .dimensions(EntityDimensions.fixed(width, height))
                .trackRangeChunks(8)
                .defaultAttributes(attributes)
                .spawnPlacement(
                        SpawnPlacementTypes.ON_GROUND,
                        Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                        PlumanEntities::plumanSpawnRules
                )
                .build(key);
        return Registry.register(BuiltInRegistries.ENTITY_TYPE, key, type);
    }

    /**
     * Used for non-mob entities such as the boats, which have no attributes to supply and get no
     * spawn placement, so only size and tracking range are set.
     */
    private static <T extends Entity> EntityType<T> register(
            String path,
            MobCategory category,
            float width,
            float height,
            EntityType.EntityFactory<T> factory
    ) {
        ResourceKey<EntityType<?>> key = ResourceKey.create(Registries.ENTITY_TYPE, PlumanMod.id(path));
        EntityType<T> type = EntityType.Builder.of(factory, category)
                .sized(width, height)
                .clientTrackingRange(8)
                .build(key);
        return Registry.register(BuiltInRegistries.ENTITY_TYPE, key, type);
    }

    // Mobs only spawn inside the Pluman world; monsters additionally need a non-peaceful difficulty.
    @SuppressWarnings("unchecked")
    private static <T extends Mob> boolean plumanSpawnRules(
            EntityType<T> type,
            ServerLevelAccessor level,
            EntitySpawnReason reason,
            BlockPos pos,
            RandomSource random
    ) {
        // level.getLevel() turns the accessor into the server level the runtime check takes; a
        // false result rejects the spawn before any category logic.
        if (!PlumanRuntime.isPlumanWorld(level.getLevel(), pos)) {
            return false;
        }
        // This branches on category, not class. FLESH_TICK and GUT_TAPEWORM, though not
        // PlumanHostileEntity, also take the monster path. Every MONSTER type here is a Monster
        // subclass, so the cast holds.
        if (type.getCategory() == MobCategory.MONSTER) {
            // On peaceful the && stops before the vanilla monster check runs, so a bile parasite
            // spawn attempt there returns false at once; on any other difficulty the result is
            // whatever Monster.checkMonsterSpawnRules decides.
            return level.getDifficulty() != Difficulty.PEACEFUL
                    && Monster.checkMonsterSpawnRules((EntityType<? extends Monster>) type, level, reason, pos, random);
        }
        // Non-monster categories, such as the CREATURE types symbiosis helper, immune cell and
        // microbiome trader, get the generic mob rules with no difficulty check, so peaceful does
        // not block them here.
        return Mob.checkMobSpawnRules(type, level, reason, pos, random);
    }
}
