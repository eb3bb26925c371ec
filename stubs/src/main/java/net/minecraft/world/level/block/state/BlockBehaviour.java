// Stand-in for Minecraft's BlockBehaviour: block properties and the overridable block hooks.
package net.minecraft.world.level.block.state;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import java.util.function.Function;
import java.util.function.ToIntFunction;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.InsideBlockEffectApplier;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;

public abstract class BlockBehaviour {
    protected final Properties properties;

    protected BlockBehaviour(Properties properties) {
        this.properties = properties;
    }

    public Properties properties() {
        return properties;
    }

    /**
     * The codec of a block built from its properties alone: they are written as an empty map and
     * read back as fresh properties.
     */
    public static <B extends Block> MapCodec<B> simpleCodec(Function<Properties, B> factory) {
        return Codec.unit(Properties.of()).<B>xmap(unit -> factory.apply(Properties.of()), BlockBehaviour::properties).fieldOf("properties");
    }

    protected void entityInside(BlockState state, Level level, BlockPos pos, Entity entity, InsideBlockEffectApplier effectApplier, boolean inside) {
    }

    protected void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
    }

    protected void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean movedByPiston) {
    }

    protected boolean isSignalSource(BlockState state) {
        return false;
    }

    protected int getSignal(BlockState state, BlockGetter level, BlockPos pos, Direction direction) {
        return 0;
    }

    protected boolean canSurvive(BlockState state, BlockGetter level, BlockPos pos) {
        return true;
    }

    protected FluidState getFluidState(BlockState state) {
        return Fluids.EMPTY.defaultFluidState();
    }

    // Bridges through which BlockState reaches the protected hooks above.
    FluidState fluidStateOf(BlockState state) {
        return getFluidState(state);
    }

    boolean survives(BlockState state, BlockGetter level, BlockPos pos) {
        return canSurvive(state, level, pos);
    }

    boolean signalSource(BlockState state) {
        return isSignalSource(state);
    }

    int signal(BlockState state, BlockGetter level, BlockPos pos, Direction direction) {
        return getSignal(state, level, pos, direction);
    }

    void scheduledTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        tick(state, level, pos, random);
    }

    void placed(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean movedByPiston) {
        onPlace(state, level, pos, oldState, movedByPiston);
    }

    void inside(BlockState state, Level level, BlockPos pos, Entity entity, InsideBlockEffectApplier effectApplier, boolean inside) {
        entityInside(state, level, pos, entity, effectApplier, inside);
    }

    public static class Properties {
        private ResourceKey<Block> id;
        private boolean replaceable;
        private boolean hasCollision = true;
        private boolean air;
        private ToIntFunction<BlockState> lightEmission = state -> 0;

        public static Properties of() {
            return new Properties();
        }

        public Properties setId(ResourceKey<Block> id) {
            this.id = id;
            return this;
        }

        public Properties strength(float strength) {
            return strength(strength, strength);
        }

        /**
         * This stub drops destroy time and explosion resistance; Minecraft's Properties stores
         * both.
         */
        public Properties strength(float destroyTime, float explosionResistance) {
            return this;
        }

        public Properties instabreak() {
            return strength(0.0F);
        }

        /**
         * The sound type is ignored here, while Minecraft's Properties keeps it.
         */
        public Properties sound(SoundType soundType) {
            return this;
        }

        public Properties replaceable() {
            this.replaceable = true;
            return this;
        }

        public Properties noCollision() {
            this.hasCollision = false;
            return this;
        }

        /**
         * This setter and the three below only return this in this stub; Minecraft's records the
         * flag each names, such as random ticking.
         */
        public Properties noOcclusion() {
            return this;
        }

        public Properties liquid() {
            return this;
        }

        public Properties ignitedByLava() {
            return this;
        }

        public Properties randomTicks() {
            return this;
        }

        public Properties air() {
            this.air = true;
            return replaceable().noCollision();
        }

        public Properties lightLevel(ToIntFunction<BlockState> lightEmission) {
            this.lightEmission = lightEmission;
            return this;
        }

        public ResourceKey<Block> id() {
            return id;
        }

        public boolean isReplaceable() {
            return replaceable;
        }

        public boolean hasCollision() {
            return hasCollision;
        }

        public boolean isAir() {
            return air;
        }

        public ToIntFunction<BlockState> lightEmission() {
            return lightEmission;
        }
    }
}
