/*
 * Keeps the latest progression snapshot from the server in one static field and decides where
 * progression UI should appear. accept overwrites the field, latest exposes it as an Optional, and
 * clear empties it. shouldShow first asks the runtime about the exact position. If that fails, it
 * falls back to whether the stored snapshot describes the player's current region.
 */
package com.nordevex.pluman.client.gui;

import com.nordevex.pluman.core.RegionKey;
import com.nordevex.pluman.network.PlumanProgressionSnapshot;
import com.nordevex.pluman.network.ProgressionSnapshotPayload;
import com.nordevex.pluman.registry.PlumanRuntime;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public final class PlumanClientProgressionState {
    /**
     * Null until the first snapshot arrives, and again after clear.
     */
    private static PlumanProgressionSnapshot latestSnapshot;

    private PlumanClientProgressionState() {
    }

    public static void accept(ProgressionSnapshotPayload payload) {
        latestSnapshot = payload.snapshot();
    }

    public static Optional<PlumanProgressionSnapshot> latest() {
        return Optional.ofNullable(latestSnapshot);
    }

    public static boolean shouldShow(Level level, BlockPos pos) {
        if (level == null || pos == null) {
            return false;
        }
        if (PlumanRuntime.isPlumanContext(level, pos)) {
            return true;
        }
        // Fallback case: the snapshot must be flagged as a pluman context, and its dimension,
        // region x and region z must all match the region holding the position.
        RegionKey currentRegion = PlumanRuntime.region(level, pos);
        return latestSnapshot != null
                && latestSnapshot.plumanContext()
                && latestSnapshot.dimension().equals(currentRegion.dimension())
                && latestSnapshot.regionX() == currentRegion.regionX()
                && latestSnapshot.regionZ() == currentRegion.regionZ();
    }

    public static void clear() {
        latestSnapshot = null;
    }
}
