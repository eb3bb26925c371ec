/*
 * Shared helper that the mod's blocks call when an explosion destroys them. It picks a suspect and
 * logs the blast into the level's runtime state.
 */
package com.nordevex.pluman.block;

import com.nordevex.pluman.registry.PlumanRuntime;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Explosion;

final class PlumanExplosionReaction {
    private static final UUID ENVIRONMENT_UUID = UUID.fromString("00000000-0000-0000-0000-000000000099");

    private PlumanExplosionReaction() {
    }

    static void record(ServerLevel level, BlockPos pos, Explosion explosion) {
        // The indirect source, such as whoever lit a TNT, is preferred over the direct one, such
        // as the TNT itself. With neither, the fixed environment UUID is used.
        Entity source = explosion.getIndirectSourceEntity();
        if (source == null) {
            source = explosion.getDirectSourceEntity();
        }
        UUID suspectUuid = source == null ? ENVIRONMENT_UUID : source.getUUID();
        PlumanRuntime.state(level).recordExplosion(suspectUuid, PlumanRuntime.region(level, pos), explosion.radius(), PlumanRuntime.logicalTick());
    }
}
