// Stand-in for Minecraft's Fluids: no fluid, and lava as a source that does not flow (so it never ticks, spreads or converts).
package net.minecraft.world.level.material;

import java.util.function.Supplier;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Registers two fluids, both of one FlowingFluid subclass that is its own source and flowing form:
 * empty (amount 0, replaceable, air block) and lava (amount 8, a source). Unlike Minecraft, lava's
 * bucket is air, its tick delay is zero, and neither fluid flows.
 */
public final class Fluids {
    public static final Fluid EMPTY = register("empty", new Still(0, () -> Blocks.AIR.defaultBlockState()));
    public static final FlowingFluid LAVA = register("lava", new Still(8, () -> Blocks.LAVA.defaultBlockState()));

    private Fluids() {
    }

    private static <T extends Fluid> T register(String path, T fluid) {
        return Registry.register(BuiltInRegistries.FLUID, Identifier.withDefaultNamespace(path), fluid);
    }

    private static final class Still extends FlowingFluid {
        private final int amount;
        private final Supplier<BlockState> block;

        private Still(int amount, Supplier<BlockState> block) {
            this.amount = amount;
            this.block = block;
        }

        @Override
        public Fluid getFlowing() {
            return this;
        }

        @Override
        public Fluid getSource() {
            return this;
        }

        @Override
        public Item getBucket() {
            return Items.AIR;
        }

        @Override
        protected BlockState createLegacyBlock(FluidState state) {
            return block.get();
        }

        @Override
        protected boolean canBeReplacedWith(FluidState state, BlockGetter level, BlockPos pos, Fluid fluid, Direction direction) {
            return amount == 0;
        }

        @Override
        public int getTickDelay(LevelReader level) {
            return 0;
        }

        @Override
        protected float getExplosionResistance() {
            return 100.0F;
        }

        @Override
        protected boolean canConvertToSource(ServerLevel level) {
            return false;
        }

        @Override
        protected void beforeDestroyingBlock(LevelAccessor level, BlockPos pos, BlockState state) {
        }

        @Override
        protected int getSlopeFindDistance(LevelReader level) {
            return 0;
        }

        @Override
        protected int getDropOff(LevelReader level) {
            return 0;
        }

        @Override
        public boolean isSource(FluidState state) {
            return amount > 0;
        }

        @Override
        public int getAmount(FluidState state) {
            return amount;
        }
    }
}
