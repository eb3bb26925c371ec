/*
 * Mutable count of live antibodies in one region and the tick of its last spawn, which
 * PlumanWorldState reads for the cap and cooldown.
 */
package com.nordevex.pluman.core;

final class RegionalImmuneMemory {
    private int liveAntibodies;
    // Far in the past, so a fresh region is never on spawn cooldown.
    private long lastSpawnTick = Long.MIN_VALUE / 4L;

    RegionalImmuneMemory() {
    }

    /**
     * Used when loading saved data: a negative count becomes 0, and the tick is kept as saved.
     */
    RegionalImmuneMemory(final int liveAntibodies, final long lastSpawnTick) {
        this.liveAntibodies = Math.max(0, liveAntibodies);
        this.lastSpawnTick = lastSpawnTick;
    }

    int liveAntibodies() {
        return this.liveAntibodies;
    }

    long lastSpawnTick() {
        return this.lastSpawnTick;
    }

    void noteSpawn(final int count, final long tick) {
        this.liveAntibodies = Math.max(0, this.liveAntibodies + count);
        this.lastSpawnTick = tick;
    }

    void decay(final int count) {
        this.liveAntibodies = Math.max(0, this.liveAntibodies - count);
    }
}
