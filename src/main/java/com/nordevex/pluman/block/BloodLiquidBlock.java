/*
 * A liquid block for the mod's fluid that behaves as a normal LiquidBlock, except that an
 * explosion destroying it is first logged through PlumanExplosionReaction and then handled as
 * usual.
 */
package com.nordevex.pluman.block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.material.FlowingFluid;

public class BloodLiquidBlock extends LiquidBlock {
    public BloodLiquidBlock(FlowingFluid fluid, Properties properties) {
        super(fluid, properties);
    }

    @Override
    public void wasExploded(ServerLevel level, BlockPos pos, Explosion explosion) {
        PlumanExplosionReaction.record(level, pos, explosion);
        super.wasExploded(level, pos, explosion);
    }
}
