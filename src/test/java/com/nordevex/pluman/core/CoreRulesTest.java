/*
 * Unit tests for the pure rule arithmetic: how action and offering amounts turn into anger,
 * stress, trust and nodules, how living storage holds folds and starves, and how the heartbeat
 * phase and signal fall out of a tick count.
 */
package com.nordevex.pluman.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class CoreRulesTest {
    @Test
    void amountsScaleByWholeTensWithAMinimumOfOne() {
        // Fast digging 10 gives anger 4 and stress 3, while 1 still gives anger 1; an amount of 0
        // gives 0 stress.
        assertEquals(4, MiningAction.FAST_DIGGING.angerFor(10));
        assertEquals(3, MiningAction.FAST_DIGGING.stressFor(10));
        assertEquals(1, MiningAction.FAST_DIGGING.angerFor(1));
        assertEquals(0, MiningAction.TNT_BLASTING.stressFor(0));
        assertEquals(6, RestorationAction.CLEAN_POISON.trustFor(25));
        assertEquals(1, RestorationAction.CLEAN_POISON.stressReliefFor(5));
        // Spore offerings of 5 give one nodule, while 3 raw flesh give three, so each offering
        // type has its own rate.
        assertEquals(1, OfferingType.SYMBIOTIC_SPORE.nodulesFor(5));
        assertEquals(3, OfferingType.RAW_FLESH.nodulesFor(3));
    }

    @Test
    void livingStorageHasOneFoldPerItemAndStarvesPastItsReserve() {
        // Capacity 1 holds one fold: the same id stacks to 5, a second id throws, and capacity 0
        // is refused.
        assertThrows(IllegalArgumentException.class, () -> LivingStorage.empty(0));
        LivingStorage storage = LivingStorage.empty(1);
        storage.deposit("pluman:sap_vial", 3);
        storage.deposit("pluman:sap_vial", 2);
        assertEquals(5, storage.count("pluman:sap_vial"));
        assertThrows(IllegalStateException.class, () -> storage.deposit("pluman:marrow_shard", 1));
        storage.tickWithoutFood(500);
        assertTrue(storage.isHungry());
        // A negative feed amount does not end hunger; one positive feed keeps the storage fed
        // through another 519 ticks.
        storage.feed(OrganicNutrient.SAP_VIAL, -1);
        assertTrue(storage.isHungry());
        storage.feed(OrganicNutrient.SAP_VIAL, 1);
        storage.tickWithoutFood(519);
        assertFalse(storage.isHungry());
    }

    @Test
    void heartbeatPulsesForTwelveTicksOfEachEightyWithAFallingSignal() {
        // Phase -1 wraps to 79, so the cycle is 80 ticks; phase 0 gives 15, phase 11 gives 4 and
        // phase 12 gives 0, and -80 is phase 0 while 92 is phase 12.
        assertEquals(79, PlumanHeartbeat.phase(-1L));
        assertEquals(15, PlumanHeartbeat.signalStrength(160L));
        assertEquals(4, PlumanHeartbeat.signalStrength(11L));
        assertEquals(0, PlumanHeartbeat.signalStrength(12L));
        assertTrue(PlumanHeartbeat.isPulse(-80L));
        assertFalse(PlumanHeartbeat.isPulse(92L));
    }
}
