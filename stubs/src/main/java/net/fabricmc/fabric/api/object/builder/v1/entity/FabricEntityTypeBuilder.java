// Stand-in for Fabric API's FabricEntityTypeBuilder: mob types with default attributes and a spawn rule.
package net.fabricmc.fabric.api.object.builder.v1.entity;

import java.util.function.Supplier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.SpawnPlacementType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.level.levelgen.Heightmap;

public final class FabricEntityTypeBuilder {
    private FabricEntityTypeBuilder() {
    }

    public static <T extends net.minecraft.world.entity.Mob> Mob<T> createMob() {
        return new Mob<>();
    }

    public static final class Mob<T extends net.minecraft.world.entity.Mob> {
        private MobCategory category = MobCategory.MISC;
        private EntityType.EntityFactory<T> factory;
        private EntityDimensions dimensions = EntityDimensions.fixed(0.6F, 1.8F);
        private Supplier<AttributeSupplier.Builder> attributes;
        private SpawnPlacementType placement;
        private Heightmap.Types heightmap;
        private SpawnPlacements.SpawnPredicate<T> spawnPredicate;

        public Mob<T> mobCategory(MobCategory category) {
            this.category = category;
            return this;
        }

        @SuppressWarnings("unchecked")
        public <N extends T> Mob<N> entityFactory(EntityType.EntityFactory<N> factory) {
            Mob<N> self = (Mob<N>) this;
            self.factory = factory;
            return self;
        }

        public Mob<T> dimensions(EntityDimensions dimensions) {
            this.dimensions = dimensions;
            return this;
        }

        /**
         * The range is ignored here, while Fabric's builder stores it as the type's tracking range
         * in chunks.
         */
        public Mob<T> trackRangeChunks(int chunks) {
            return this;
        }

        public Mob<T> defaultAttributes(Supplier<AttributeSupplier.Builder> attributes) {
            this.attributes = attributes;
            return this;
        }

        public Mob<T> spawnPlacement(SpawnPlacementType placement, Heightmap.Types heightmap, SpawnPlacements.SpawnPredicate<T> spawnPredicate) {
            this.placement = placement;
            this.heightmap = heightmap;
            this.spawnPredicate = spawnPredicate;
            return this;
        }

        public EntityType<T> build(ResourceKey<EntityType<?>> key) {
            EntityType<T> type = new EntityType<>(factory, category, dimensions);
            if (attributes != null) {
                DefaultAttributes.register(type, attributes.get().build());
            }
            if (spawnPredicate != null) {
                SpawnPlacements.register(type, placement, heightmap, spawnPredicate);
            }
            return type;
        }
    }
}
