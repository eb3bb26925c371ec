/*
 * Derives a repeating 80-tick heartbeat from the world tick, in which the first 12 ticks of each
 * cycle form the pulse.
 */
package com.nordevex.pluman.core;

public final class PlumanHeartbeat {
    public static final int CYCLE_TICKS = 80;
    public static final int PULSE_TICKS = 12;

    private PlumanHeartbeat() {
    }

    public static int phase(long tick) {
        // floorMod keeps the phase in 0..79 even for negative ticks.
        return Math.floorMod(tick, CYCLE_TICKS);
    }

    public static boolean isPulse(long tick) {
        return phase(tick) < PULSE_TICKS;
    }

    public static int signalStrength(long tick) {
        int phase = phase(tick);
        if (phase >= PULSE_TICKS) {
            return 0;
        }
        // Signal strength falls during the pulse: phase 0 gives 15 and phase 11 gives 4.
        return Math.max(1, 15 - phase);
    }
}
