/*
 * Gives each mining method anger and stress rates per ten blocks and converts a mined amount into
 * those values. FAST_DIGGING divides by 50 with rounding, while the others count whole tens. Both
 * paths return at least 1 for any positive amount. The pressure methods return the unscaled
 * product, and pressureDivisor returns the matching divisor.
 */
package com.nordevex.pluman.core;

public enum MiningAction {
    NORMAL_DIGGING(1, 1),
    FAST_DIGGING(18, 16),
    STRIP_MINING(3, 2),
    TNT_BLASTING(6, 5);

    private final int angerPerTenBlocks;
    private final int stressPerTenBlocks;

    MiningAction(int angerPerTenBlocks, int stressPerTenBlocks) {
        this.angerPerTenBlocks = angerPerTenBlocks;
        this.stressPerTenBlocks = stressPerTenBlocks;
    }

    public int angerFor(int amount) {
        if (amount <= 0) {
            return 0;
        }
        if (this == FAST_DIGGING) {
            // Seven blocks give 7*18/50 = 2.52, which rounds to 3.
            return Math.max(1, Math.round((amount * angerPerTenBlocks) / 50.0F));
        }
        // Only full tens count, so STRIP_MINING gives 6 for 25 blocks, and 5 blocks give 0, which
        // is raised to 1.
        return Math.max(1, (amount / 10) * angerPerTenBlocks);
    }

    public int stressFor(int amount) {
        if (amount <= 0) {
            return 0;
        }
        if (this == FAST_DIGGING) {
            return Math.max(1, Math.round((amount * stressPerTenBlocks) / 50.0F));
        }
        return Math.max(1, (amount / 10) * stressPerTenBlocks);
    }

    public int angerPressureFor(int amount) {
        return amount <= 0 ? 0 : amount * angerPerTenBlocks;
    }

    public int stressPressureFor(int amount) {
        return amount <= 0 ? 0 : amount * stressPerTenBlocks;
    }

    public int pressureDivisor() {
        return this == FAST_DIGGING ? 50 : 10;
    }
}
