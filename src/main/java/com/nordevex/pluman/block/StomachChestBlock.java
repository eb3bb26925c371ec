/*
 * Block that carries a StomachChestBlockEntity, which holds its folds and living storage, and
 * reports being blown up to PlumanExplosionReaction before the default handling runs.
 */
package com.nordevex.pluman.block;

import com.mojang.serialization.MapCodec;
import com.nordevex.pluman.block.entity.StomachChestBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Feeding and opening are handled by PlumanEvents; the block only carries the stomach.
 */
public class StomachChestBlock extends BaseEntityBlock {
    /**
     * Made by simpleCodec from the Properties-only constructor and returned by codec().
     */
    public static final MapCodec<StomachChestBlock> CODEC = simpleCodec(StomachChestBlock::new);

    public StomachChestBlock(Properties properties) {
        super(properties);
    }

    @Override
    protected MapCodec<? extends BaseEntityBlock> codec() {
        return CODEC;
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        // A new entity starts with empty folds and no food fed.
        return new StomachChestBlockEntity(pos, state);
    }

    @Override
    public void wasExploded(ServerLevel level, BlockPos pos, Explosion explosion) {
        PlumanExplosionReaction.record(level, pos, explosion);
        super.wasExploded(level, pos, explosion);
    }
}
