/*
 * A sticky piston, because the true passed to PistonBaseBlock selects sticky behaviour. It also
 * records any explosion that destroys it before the normal piston handling runs.
 */
package com.nordevex.pluman.block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.block.piston.PistonBaseBlock;

public class MusclePistonBlock extends PistonBaseBlock {
    public MusclePistonBlock(Properties properties) {
        super(true, properties);
    }

    @Override
    public void wasExploded(ServerLevel level, BlockPos pos, Explosion explosion) {
        PlumanExplosionReaction.record(level, pos, explosion);
        super.wasExploded(level, pos, explosion);
    }
}
