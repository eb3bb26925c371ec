/*
 * Fixed base stats for each tool organ: attack damage in tenths, so 18 means 1.8, and base
 * durability.
 */
package com.nordevex.pluman.core;

public enum ToolOrgan {
    BLADE(18, 300),
    PICK(12, 520),
    AXE(15, 480),
    SHOVEL(8, 420);

    private final int baseDamageTenths;
    private final int baseDurability;

    ToolOrgan(final int baseDamageTenths, final int baseDurability) {
        this.baseDamageTenths = baseDamageTenths;
        this.baseDurability = baseDurability;
    }

    public int baseDamageTenths() {
        return this.baseDamageTenths;
    }

    public int baseDurability() {
        return this.baseDurability;
    }
}
