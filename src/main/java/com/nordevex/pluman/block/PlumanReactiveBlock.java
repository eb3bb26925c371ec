/*
 * A plain block with no behaviour of its own beyond recording, through PlumanExplosionReaction,
 * any explosion that destroys it before normal handling.
 */
package com.nordevex.pluman.block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.block.Block;

public class PlumanReactiveBlock extends Block {
    public PlumanReactiveBlock(Properties properties) {
        super(properties);
    }

    @Override
    public void wasExploded(ServerLevel level, BlockPos pos, Explosion explosion) {
        PlumanExplosionReaction.record(level, pos, explosion);
        super.wasExploded(level, pos, explosion);
    }
}
