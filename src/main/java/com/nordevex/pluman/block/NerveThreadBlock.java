/*
 * Redstone wire with unchanged signal behaviour. The only addition is that an explosion destroying
 * it is recorded through PlumanExplosionReaction before the wire's own handling.
 */
package com.nordevex.pluman.block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.block.RedStoneWireBlock;

public class NerveThreadBlock extends RedStoneWireBlock {
    public NerveThreadBlock(Properties properties) {
        super(properties);
    }

    @Override
    public void wasExploded(ServerLevel level, BlockPos pos, Explosion explosion) {
        PlumanExplosionReaction.record(level, pos, explosion);
        super.wasExploded(level, pos, explosion);
    }
}
