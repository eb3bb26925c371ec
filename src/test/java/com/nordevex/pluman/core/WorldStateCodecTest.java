/*
 * Decodes hand-built plain Java maps and lists through PlumanWorldState.CODEC. One test expects
 * error results for a blank region dimension and for an unknown event type. The other expects
 * out-of-range numbers to be clamped on load and the queued events to be cut to the newest 128.
 */
package com.nordevex.pluman.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.serialization.DataResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.Test;

class WorldStateCodecTest {
    /**
     * One region in its encoded form, shared by the stress, immune memory and every event below.
     */
    private static final Map<String, Object> REGION = Map.of("dimension", "minecraft:overworld", "region_x", 0, "region_z", 0);

    private static Map<String, Object> event(String type, Object region, int strength) {
        return Map.of("type", type, "region", region, "strength", strength, "created_at_tick", 0L);
    }

    @Test
    void badSavedDataIsADecodeError() {
        DataResult<PlumanWorldState> blank = PlumanWorldState.CODEC.parse(Map.of("regional_stress",
            List.of(Map.of("region", Map.of("dimension", " ", "region_x", 0, "region_z", 0), "value", 5))));
        assertTrue(blank.error().orElseThrow().contains("dimension must not be blank"));
        DataResult<PlumanWorldState> unknown = PlumanWorldState.CODEC.parse(Map.of("queued_events", List.of(event("EARTHQUAKE", REGION, 1))));
        assertTrue(unknown.error().orElseThrow().contains("EARTHQUAKE"));
    }

    @Test
    void loadingClampsValuesAndKeepsTheNewestEvents() {
        UUID saint = UUID.randomUUID(), villain = UUID.randomUUID();
        List<Object> events = new ArrayList<>();
        // 130 events with strengths 0 to 129, two more than the 128 the state is expected to keep.
        for (int i = 0; i < 130; i++) {
            events.add(event("TREMOR", REGION, i));
        }
        PlumanWorldState state = PlumanWorldState.CODEC.parse(Map.of(
            "global_anger", 500,
            "global_trust", -5,
            "regional_stress", List.of(Map.of("region", REGION, "value", 300)),
            "player_reputation", List.of(Map.of("player", saint.toString(), "value", 250), Map.of("player", villain.toString(), "value", -250)),
            "immune_memory", List.of(Map.of("region", REGION, "live_antibodies", -9, "last_spawn_tick", 0L)),
            "queued_events", events)).getOrThrow();
        RegionKey region = new RegionKey("minecraft:overworld", 0, 0);
        // Expected clamping: anger 500 to 100, trust -5 to 0, stress 300 to 100, reputation 250 to
        // 100 and -250 to -100.
        assertEquals(List.of(100, 0, 100, 100, -100), List.of(state.globalAnger(), state.globalTrust(), state.regionalStress(region), state.playerReputation(saint), state.playerReputation(villain)));
        assertEquals(4, state.allowedAntibodySpawns(region, 1000L));
        assertEquals(128, state.queuedEvents().size());
        // The first kept event has strength 2, so the two oldest (0 and 1) were dropped, not the
        // newest.
        assertEquals(2, state.queuedEvents().get(0).strength());
    }
}
