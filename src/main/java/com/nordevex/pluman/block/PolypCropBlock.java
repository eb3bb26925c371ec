/*
 * A crop that grows only on living flesh or rib bone and logs any explosion that destroys it.
 */
package com.nordevex.pluman.block;

import com.nordevex.pluman.registry.PlumanBlocks;
import com.nordevex.pluman.registry.PlumanItems;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.state.BlockState;

public class PolypCropBlock extends CropBlock {
    public PolypCropBlock(Properties properties) {
        super(properties);
    }

    @Override
    protected boolean mayPlaceOn(BlockState state, BlockGetter level, BlockPos pos) {
        // Replaces CropBlock's farmland requirement. The crop checks the block below against this,
        // so it cannot be placed on any other block or survive there.
        return state.is(PlumanBlocks.LIVING_FLESH) || state.is(PlumanBlocks.RIB_BONE);
    }

    @Override
    protected ItemLike getBaseSeedId() {
        // The seed item this crop is tied to, for example when the block is picked.
        return PlumanItems.POLYP_SEED;
    }

    @Override
    public void wasExploded(ServerLevel level, BlockPos pos, Explosion explosion) {
        PlumanExplosionReaction.record(level, pos, explosion);
        super.wasExploded(level, pos, explosion);
    }
}
