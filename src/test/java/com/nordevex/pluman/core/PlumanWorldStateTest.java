/*
 * Unit tests for PlumanWorldState, built fresh per test with createDefault, covering how mining,
 * explosions, restoration, offerings and antibody counts change global anger and trust, regional
 * stress, player reputation and the event queue. Two neighbouring regions show which values are
 * global and which stay per region.
 */
package com.nordevex.pluman.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.UUID;

import org.junit.jupiter.api.Test;

class PlumanWorldStateTest {
    private static final RegionKey A = new RegionKey("minecraft:overworld", 0, 0);
    private static final RegionKey B = new RegionKey("minecraft:overworld", 1, 0);
    /**
     * A new default state per test keeps every expected number counted from zero.
     */
    private final PlumanWorldState state = PlumanWorldState.createDefault();
    private final UUID player = UUID.randomUUID();

    @Test
    void miningPressureCarriesRemaindersAndOnlyRecklessMiningCostsReputation() {
        // Ten single-block digs split between two regions raise global anger to 1 while region A's
        // stress stays 0, so the global pressure pools across regions.
        for (int i = 0; i < 5; i++) {
            state.recordMining(player, A, MiningAction.NORMAL_DIGGING, 1);
            state.recordMining(player, B, MiningAction.NORMAL_DIGGING, 1);
        }
        assertEquals(1, state.globalAnger());
        assertEquals(0, state.regionalStress(A));
        // Normal digging of 25 leaves reputation at 0; the 20 blocks of strip mining after it
        // bring anger to 9, B's stress to 6 and reputation to -3.
        state.recordMining(player, B, MiningAction.NORMAL_DIGGING, 25);
        assertEquals(0, state.playerReputation(player));
        state.recordMining(player, B, MiningAction.STRIP_MINING, 20);
        assertEquals(9, state.globalAnger());
        assertEquals(6, state.regionalStress(B));
        assertEquals(-3, state.playerReputation(player));
        // An amount of 0 adds no anger.
        state.recordMining(player, B, MiningAction.STRIP_MINING, 0);
        assertEquals(9, state.globalAnger());
    }

    @Test
    void explosionsQueueATremorOfAtLeastOneAndASwarmPastTheThreshold() {
        // Power 0 queues nothing, and power 1 queues a tremor of magnitude 1 stamped with the
        // given tick.
        state.recordExplosion(player, A, 0.0F, 5L);
        assertTrue(state.queuedEvents().isEmpty());
        state.recordExplosion(player, A, 1.0F, 5L);
        assertEquals(new PlumanEvent(PlumanEvent.Type.TREMOR, A, 1, 5L), state.queuedEvents().get(0));
        // Power 8 in region B queues an antibody swarm of magnitude 2 at index 2.
        state.recordExplosion(player, B, 8.0F, 5L);
        assertEquals(new PlumanEvent(PlumanEvent.Type.ANTIBODY_SWARM, B, 2, 5L), state.queuedEvents().get(2));
        // Two hundred more explosions overflow the queue; it holds MAX_QUEUED_EVENTS entries, and
        // entry 127 carries tick 199, the last loop tick.
        for (int i = 0; i < 200; i++) {
            state.recordExplosion(player, A, 1.0F, i);
        }
        assertEquals(PlumanWorldState.MAX_QUEUED_EVENTS, state.queuedEvents().size());
        assertEquals(199L, state.queuedEvents().get(127).createdAtTick());
    }

    @Test
    void restorationGivesTheWorldHalfTrustBelowAHundredAndNeverGoesNegative() {
        // Restoring 0 gives nothing; 50 gives trust 20 and reputation 40 while anger and stress
        // stay at 0; another 100 brings trust and reputation to 100 each.
        state.recordRestoration(player, A, RestorationAction.PARASITE_HUNT, 0);
        assertEquals(0, state.globalTrust());
        state.recordRestoration(player, A, RestorationAction.PARASITE_HUNT, 50);
        assertEquals(20, state.globalTrust());
        assertEquals(40, state.playerReputation(player));
        assertEquals(0, state.globalAnger());
        assertEquals(0, state.regionalStress(A));
        state.recordRestoration(player, A, RestorationAction.PARASITE_HUNT, 100);
        assertEquals(100, state.globalTrust());
        assertEquals(100, state.playerReputation(player));
    }

    @Test
    void offeringsGrowNodulesPerItemsAndNothingForNone() {
        // Blasting 100 first gives the region anger and stress for the offering to work against.
        state.recordMining(player, A, MiningAction.TNT_BLASTING, 100);
        // An offering of 0 grows no nodules and adds no trust.
        OreGrowthResult none = state.feedTissueMouth(player, A, OfferingType.MARROW_SHARD, 0);
        assertEquals(0, none.noduleCount());
        assertEquals(0, state.globalTrust());
        // Nine marrow shards give four iron nodules with 3600, trust 9, anger 56 and stress 47,
        // and queue a growth event of 4 at index 1.
        OreGrowthResult grown = state.feedTissueMouth(player, A, OfferingType.MARROW_SHARD, 9);
        assertEquals(new OreGrowthResult(OreGrowthResult.Kind.IRON_NODULE, 4, 3600), grown);
        assertEquals(9, state.globalTrust());
        assertEquals(56, state.globalAnger());
        assertEquals(47, state.regionalStress(A));
        assertEquals(new PlumanEvent(PlumanEvent.Type.ORE_NODULE_GROWTH, A, 4, 0L), state.queuedEvents().get(1));
    }

    @Test
    void antibodySpawnsWaitForTheCooldownAndCountHalfTheLiveOnes() {
        // With no stress, no spawns are allowed even at tick 0.
        assertEquals(0, state.allowedAntibodySpawns(A, 0L));
        state.recordMining(player, A, MiningAction.TNT_BLASTING, 140);
        // Three spawned at tick 1000: at 1139 none are allowed and at 1140 three are, so the wait
        // ends 140 ticks after the spawn tick.
        state.noteAntibodiesSpawned(A, 3, 1000L);
        assertEquals(0, state.allowedAntibodySpawns(A, 1139L));
        assertEquals(3, state.allowedAntibodySpawns(A, 1140L));
        // Five more make eight live and allow none; removing all eight allows 4 again.
        state.noteAntibodiesSpawned(A, 5, 1000L);
        assertEquals(0, state.allowedAntibodySpawns(A, 1140L));
        state.noteAntibodiesRemoved(A, 8);
        assertEquals(4, state.allowedAntibodySpawns(A, 1140L));
    }
}
