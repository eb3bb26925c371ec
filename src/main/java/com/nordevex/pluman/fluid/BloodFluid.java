/*
 * Defines blood as a FlowingFluid pair. Source and Flowing share every rule here and differ only
 * in the source flag, the amount and the LEVEL property. isSame counts both BLOOD and
 * FLOWING_BLOOD, so streams of either kind merge. Flow settings: new sources may form, slopes are
 * searched 4 blocks out, each block of spread drops the level by 1, and updates come every 5
 * ticks.
 */
package com.nordevex.pluman.fluid;

import com.nordevex.pluman.registry.PlumanBlocks;
import com.nordevex.pluman.registry.PlumanFluids;
import com.nordevex.pluman.registry.PlumanItems;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.material.FlowingFluid;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;

/**
 * The planet's blood. Source and flowing blood are one fluid to everything that asks isSame, both
 * stand in the world as the blood block, and a bucket holds the source. It flows as water does.
 */
public abstract class BloodFluid extends FlowingFluid {
    @Override
    public Fluid getFlowing() {
        return PlumanFluids.FLOWING_BLOOD;
    }

    @Override
    public Fluid getSource() {
        return PlumanFluids.BLOOD;
    }

    @Override
    public Item getBucket() {
        return PlumanItems.BLOOD_BUCKET;
    }

    @Override
    public boolean isSame(Fluid fluid) {
        return fluid == PlumanFluids.BLOOD || fluid == PlumanFluids.FLOWING_BLOOD;
    }

    @Override
    protected BlockState createLegacyBlock(FluidState state) {
        return PlumanBlocks.BLOOD.defaultBlockState();
    }

    @Override
    protected boolean canConvertToSource(ServerLevel level) {
        // Lets flowing blood that sits between sources turn into a new source, as infinite water
        // does.
        return true;
    }

    @Override
    protected void beforeDestroyingBlock(LevelAccessor level, BlockPos pos, BlockState state) {
        // Before flow overwrites a block, that block's drops are spawned, using its block entity
        // if it has one.
        Block.dropResources(state, level, pos, level.getBlockEntity(pos));
    }

    @Override
    protected int getSlopeFindDistance(LevelReader level) {
        // How far flowing blood looks for a way down before it spreads out flat.
        return 4;
    }

    @Override
    protected int getDropOff(LevelReader level) {
        // Each block of sideways spread lowers the amount by one, so a source at 8 reaches 7
        // blocks out, ending at 1.
        return 1;
    }

    @Override
    public int getTickDelay(LevelReader level) {
        // Blood spreads one step every 5 game ticks.
        return 5;
    }

    @Override
    protected float getExplosionResistance() {
        return 100.0F;
    }

    @Override
    protected boolean canBeReplacedWith(FluidState state, BlockGetter level, BlockPos pos, Fluid fluid, Direction direction) {
        // Another fluid replaces blood only when it flows in from above (direction DOWN) and is
        // not blood itself.
        return direction == Direction.DOWN && !isSame(fluid);
    }

    public static class Flowing extends BloodFluid {
        @Override
        protected void createFluidStateDefinition(StateDefinition.Builder<Fluid, FluidState> builder) {
            super.createFluidStateDefinition(builder);
            // Only flowing states carry LEVEL, which getAmount reads. Source has no such property
            // and always reports a full 8.
            builder.add(LEVEL);
        }

        @Override
        public boolean isSource(FluidState state) {
            return false;
        }

        @Override
        public int getAmount(FluidState state) {
            return state.getValue(LEVEL);
        }
    }

    public static class Source extends BloodFluid {
        @Override
        public boolean isSource(FluidState state) {
            return true;
        }

        @Override
        public int getAmount(FluidState state) {
            return 8;
        }
    }
}
