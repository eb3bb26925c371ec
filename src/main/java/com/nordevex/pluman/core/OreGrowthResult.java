/*
 * Bundles a grown ore kind with its nodule count and growth time in ticks.
 */
package com.nordevex.pluman.core;

public record OreGrowthResult(Kind kind, int noduleCount, int growthTicks) {
    public enum Kind {
        COAL_CLOT,
        COPPER_NODULE,
        IRON_NODULE,
        DIAMOND_CYST
    }
}
