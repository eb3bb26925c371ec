/*
 * A block that speeds up living entities gliding through it and logs any explosion that destroys
 * it.
 */
package com.nordevex.pluman.block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.InsideBlockEffectApplier;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class LungDraftBlock extends Block {
    public LungDraftBlock(Properties properties) {
        super(properties);
    }

    @Override
    protected void entityInside(BlockState state, Level level, BlockPos pos, Entity entity, InsideBlockEffectApplier effectApplier, boolean inside) {
        // Only gliding entities are affected. Each tick inside multiplies horizontal speed by 1.03
        // and adds 0.085 upward, capped at 0.92. A vertical speed of -0.2 becomes -0.115, while
        // 0.9 becomes 0.92 rather than 0.985.
        if (entity instanceof LivingEntity living && living.isFallFlying()) {
            Vec3 motion = living.getDeltaMovement();
            living.setDeltaMovement(motion.x * 1.03D, Math.min(0.92D, motion.y + 0.085D), motion.z * 1.03D);
            // Clearing fall distance means height lost before the draft is not counted toward
            // later fall damage.
            living.fallDistance = 0.0D;
        }
    }

    @Override
    public void wasExploded(ServerLevel level, BlockPos pos, Explosion explosion) {
        PlumanExplosionReaction.record(level, pos, explosion);
        super.wasExploded(level, pos, explosion);
    }
}
