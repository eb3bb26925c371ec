/*
 * Block that carries a PheromoneBeaconBlockEntity and has that entity ticked through its
 * serverTick, but only on the server. Being blown up is reported to PlumanExplosionReaction and
 * then handled as for any block.
 */
package com.nordevex.pluman.block;

import com.mojang.serialization.MapCodec;
import com.nordevex.pluman.block.entity.PheromoneBeaconBlockEntity;
import com.nordevex.pluman.registry.PlumanBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class PheromoneBeaconBlock extends BaseEntityBlock {
    /**
     * Built by simpleCodec from the constructor that takes only Properties, so the block keeps no
     * other state to serialise; codec() hands this one instance out.
     */
    public static final MapCodec<PheromoneBeaconBlock> CODEC = simpleCodec(PheromoneBeaconBlock::new);

    public PheromoneBeaconBlock(Properties properties) {
        super(properties);
    }

    @Override
    protected MapCodec<? extends BaseEntityBlock> codec() {
        return CODEC;
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        // Each placed beacon gets its own entity, created with this position and block state.
        return new PheromoneBeaconBlockEntity(pos, state);
    }

    /**
     * Only the server burns fuel, so clients get no ticker.
     */
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        // createTickerHelper returns serverTick only when the requested type is the registered
        // PHEROMONE_BEACON type, and null for any other type.
        return level.isClientSide() ? null : createTickerHelper(type, PlumanBlockEntities.PHEROMONE_BEACON, PheromoneBeaconBlockEntity::serverTick);
    }

    @Override
    public void wasExploded(ServerLevel level, BlockPos pos, Explosion explosion) {
        // The reaction is recorded first, while the default explosion handling still comes after
        // it.
        PlumanExplosionReaction.record(level, pos, explosion);
        super.wasExploded(level, pos, explosion);
    }
}
