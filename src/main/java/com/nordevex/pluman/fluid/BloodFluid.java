package com.nordevex.pluman.fluid;

import com.nordevex.pluman.registry.PlumanBlocks;
import com.nordevex.pluman.registry.PlumanFluids;
import com.nordevex.pluman.registry.PlumanItems;

import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FlowingFluid;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;

/**
 * The planet's blood. Source and flowing blood are one fluid to everything that asks isSame, both
 * stand in the world as the blood block, and a bucket holds the source.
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

    public static class Flowing extends BloodFluid {
        @Override
        public boolean isSource(FluidState state) {
            return false;
        }

        @Override
        public int getAmount(FluidState state) {
            return 7;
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
