/*
 * Feeds a pick seed step by step, each feed applied to the value the step before returned, and
 * checks nutrition, ripeness, attack damage in tenths and durability along the way.
 */
package com.nordevex.pluman.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ToolSeedGrowthTest {
    @Test
    void feedingMaturesTheSeedAndStrengthensItsTool() {
        ToolSeedGrowth seed = ToolSeedGrowth.newSeed(ToolOrgan.PICK);
        // The result is dropped: a negative amount must leave nutrition at 0.
        assertEquals(0, seed.feed(OrganicNutrient.SAP_VIAL, -3).nutrition());
        ToolSeedGrowth young = seed.feed(OrganicNutrient.SYMBIOTIC_SPORE, 2);
        assertFalse(young.isMature());
        assertEquals(12, young.attackDamageTenths());
        assertEquals(604, young.durability());
        ToolSeedGrowth ripe = young.feed(OrganicNutrient.SAP_VIAL, 2);
        assertTrue(ripe.isMature());
        assertEquals(16, ripe.attackDamageTenths());
        assertEquals(640, ripe.durability());
        // A ripe seed that is fed more is expected to keep 640 durability.
        assertEquals(640, ripe.feed(OrganicNutrient.MARROW_SHARD, 4).durability());
    }
}
