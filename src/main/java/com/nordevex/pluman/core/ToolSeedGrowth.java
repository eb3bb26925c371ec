/*
 * Immutable growth state of a tool organ. Feeding returns a new record, and the nutrition total
 * sets maturity and the stat bonuses.
 */
package com.nordevex.pluman.core;

public record ToolSeedGrowth(ToolOrgan organ, int nutrition) {
    private static final int MATURITY_NUTRITION = 20;

    public static ToolSeedGrowth newSeed(final ToolOrgan organ) {
        return new ToolSeedGrowth(organ, 0);
    }

    public ToolSeedGrowth feed(final OrganicNutrient nutrient, final int count) {
        // A negative count adds nothing, and the total never drops below 0.
        return new ToolSeedGrowth(this.organ, Math.max(0, this.nutrition + nutrient.nutrition() * Math.max(0, count)));
    }

    public boolean isMature() {
        return this.nutrition >= MATURITY_NUTRITION;
    }

    public int attackDamageTenths() {
        final int maturityBonus = this.isMature() ? 4 : 0;
        return this.organ.baseDamageTenths() + maturityBonus;
    }

    public int durability() {
        // Each point of nutrition adds 6 durability up to 120, which is reached at 20, so a mature
        // PICK has 640.
        final int bonus = Math.min(120, this.nutrition * 6);
        return this.organ.baseDurability() + bonus;
    }
}
