/*
 * Gives each organic item a nutrition value, which LivingStorage.feed multiplies by 40 ticks per
 * item.
 */
package com.nordevex.pluman.core;

public enum OrganicNutrient {
    SAP_VIAL(3),
    SYMBIOTIC_SPORE(7),
    MARROW_SHARD(5),
    RAW_FLESH(2);

    private final int nutrition;

    OrganicNutrient(int nutrition) {
        this.nutrition = nutrition;
    }

    public int nutrition() {
        return nutrition;
    }
}
