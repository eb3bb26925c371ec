/*
 * Gives each restoration action its rates per ten units of amount for trust gained, anger relieved
 * and stress relieved.
 */
package com.nordevex.pluman.core;

public enum RestorationAction {
    REPLANT_TREE(2, 1, 1),
    CLEAN_POISON(3, 2, 2),
    FEED_TISSUE(1, 1, 1),
    CALM_ORGAN(5, 4, 4),
    PARASITE_HUNT(8, 3, 5),
    PHEROMONE_CALM(6, 5, 8),
    SCAB_PATCH(4, 3, 6);

    private final int trustPerTen;
    private final int angerReliefPerTen;
    private final int stressReliefPerTen;

    RestorationAction(final int trustPerTen, final int angerReliefPerTen, final int stressReliefPerTen) {
        this.trustPerTen = trustPerTen;
        this.angerReliefPerTen = angerReliefPerTen;
        this.stressReliefPerTen = stressReliefPerTen;
    }

    /**
     * Only whole tens count, with a floor of 1 for any positive amount. CALM_ORGAN with amount 25
     * gives 2 * 5 = 10, amount 9 gives 1, and zero or a negative amount gives 0. Both relief
     * methods work the same way.
     */
    public int trustFor(final int amount) {
        if (amount <= 0) {
            return 0;
        }
        return Math.max(1, (amount / 10) * this.trustPerTen);
    }

    public int angerReliefFor(final int amount) {
        if (amount <= 0) {
            return 0;
        }
        return Math.max(1, (amount / 10) * this.angerReliefPerTen);
    }

    public int stressReliefFor(final int amount) {
        if (amount <= 0) {
            return 0;
        }
        return Math.max(1, (amount / 10) * this.stressReliefPerTen);
    }
}
