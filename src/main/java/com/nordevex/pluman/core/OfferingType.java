/*
 * Links each offering item to the ore growth kind it yields and to how many items make one nodule.
 */
package com.nordevex.pluman.core;

public enum OfferingType {
    MARROW_SHARD(OreGrowthResult.Kind.IRON_NODULE, 2),
    SAP_VIAL(OreGrowthResult.Kind.COPPER_NODULE, 2),
    SYMBIOTIC_SPORE(OreGrowthResult.Kind.DIAMOND_CYST, 4),
    RAW_FLESH(OreGrowthResult.Kind.COAL_CLOT, 1);

    private final OreGrowthResult.Kind growthKind;
    private final int itemsPerNodule;

    OfferingType(OreGrowthResult.Kind growthKind, int itemsPerNodule) {
        this.growthKind = growthKind;
        this.itemsPerNodule = itemsPerNodule;
    }

    public OreGrowthResult.Kind growthKind() {
        return growthKind;
    }

    public int nodulesFor(int count) {
        if (count <= 0) {
            return 0;
        }
        // Integer division is floored at 1, so 3 or 6 SYMBIOTIC_SPORE items both give 1 nodule.
        return Math.max(1, count / itemsPerNodule);
    }
}
