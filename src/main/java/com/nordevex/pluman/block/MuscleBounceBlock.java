package com.nordevex.pluman.block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

/**
 * Muscle that catches whatever lands on it and throws it back up.
 */
public class MuscleBounceBlock extends Block {
    public MuscleBounceBlock(Properties properties) {
        super(properties);
    }

    /**
     * A zero damage multiplier: the fall is absorbed whatever its height.
     */
    @Override
    public void fallOn(Level level, BlockState state, BlockPos pos, Entity entity, double fallDistance) {
        entity.causeFallDamage(fallDistance, 0.0F, level.damageSources().fall());
    }

    /**
     * A falling entity leaves again upward at the speed it came down with.
     */
    @Override
    public void updateEntityMovementAfterFallOn(BlockGetter level, Entity entity) {
        Vec3 motion = entity.getDeltaMovement();
        if (motion.y < 0.0D) {
            entity.setDeltaMovement(motion.x, -motion.y, motion.z);
        } else {
            super.updateEntityMovementAfterFallOn(level, entity);
        }
    }

    @Override
    public void wasExploded(ServerLevel level, BlockPos pos, Explosion explosion) {
        PlumanExplosionReaction.record(level, pos, explosion);
        super.wasExploded(level, pos, explosion);
    }
}
