/*
 * Tests for progression: which stage a pair of values reaches, how the guide marks its chapters
 * for a stage, that every guide key has a translation, and that the snapshot payload codec
 * round-trips its fields and rejects an overlong string.
 */
package com.nordevex.pluman.core;

import static com.nordevex.pluman.core.PlumanProgressionGuide.Reveal.COMPLETE;
import static com.nordevex.pluman.core.PlumanProgressionGuide.Reveal.CURRENT;
import static com.nordevex.pluman.core.PlumanProgressionGuide.Reveal.LATER;
import static com.nordevex.pluman.core.PlumanProgressionGuide.Reveal.NEXT;
import static com.nordevex.pluman.core.PlumanProgressionStage.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.nordevex.pluman.network.PlumanProgressionSnapshot;
import com.nordevex.pluman.network.ProgressionSnapshotPayload;

import java.util.List;
import java.util.stream.Stream;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import org.junit.jupiter.api.Test;

class ProgressionRulesTest {
    /**
     * Maps each visible chapter for the stage to its reveal, in guide order.
     */
    private static List<PlumanProgressionGuide.Reveal> reveals(PlumanProgressionStage stage) {
        return PlumanProgressionGuide.visibleChaptersFor(stage).stream().map(PlumanProgressionGuide.VisibleChapter::reveal).toList();
    }

    @Test
    void stageNeedsBothTrustAndReputation() {
        // Reaching a stage needs both values over its bar: 5 with 100 and 100 with 3 stay
        // SURVIVOR, while 6 with 4 reaches TISSUE_TRADER and negatives fall back to SURVIVOR.
        assertEquals(SURVIVOR, PlumanProgression.stageFor(5, 100));
        assertEquals(SURVIVOR, PlumanProgression.stageFor(100, 3));
        assertEquals(TISSUE_TRADER, PlumanProgression.stageFor(6, 4));
        assertEquals(ORGAN_GARDENER, PlumanProgression.stageFor(100, 12));
        assertEquals(VISCERAL_ENGINEER, PlumanProgression.stageFor(59, 100));
        assertEquals(HEARTBOUND, PlumanProgression.stageFor(60, 45));
        assertEquals(SURVIVOR, PlumanProgression.stageFor(-1, -1));
    }

    @Test
    void guideFindsTheStageChapterAndRevealsOneAhead() {
        for (PlumanProgressionStage stage : values()) {
            assertEquals(stage, PlumanProgressionGuide.currentChapter(stage).stage());
        }
        // A null stage falls back to the SURVIVOR chapter.
        assertEquals(SURVIVOR, PlumanProgressionGuide.currentChapter(null).stage());
        // Five chapters: earlier ones are COMPLETE, the stage's own is CURRENT, the one after is
        // NEXT and the rest are LATER.
        assertEquals(List.of(COMPLETE, CURRENT, NEXT, LATER, LATER), reveals(TISSUE_TRADER));
        assertEquals(List.of(CURRENT, NEXT, LATER, LATER, LATER), reveals(SURVIVOR));
        assertEquals(List.of(COMPLETE, COMPLETE, COMPLETE, COMPLETE, CURRENT), reveals(HEARTBOUND));
        // Details show for complete, current and next chapters but not for later ones.
        assertEquals(List.of(true, true, true, false, false),
                PlumanProgressionGuide.visibleChaptersFor(TISSUE_TRADER).stream().map(PlumanProgressionGuide.VisibleChapter::showsDetails).toList());
        // every key the guide names is translated
        PlumanProgressionGuide.chapters().stream()
                .flatMap(c -> Stream.concat(Stream.of(c.titleKey(), c.goalKey(), c.summaryKey()), c.stepKeys().stream()))
                .forEach(key -> assertNotEquals(key, Component.translatable(key).getString()));
    }

    @Test
    void snapshotPayloadRoundTripsAndRefusesOverlongStrings() {
        // Non-ASCII text, a 256-character string, negative numbers and a true flag must all come
        // back equal.
        PlumanProgressionSnapshot snapshot = new PlumanProgressionSnapshot("HEARTBOUND", "Herzgebunden ü", "g".repeat(256),
                100, 0, 300, "ACID_RAIN", 7, 128, "pluman:gut", -3, -70000, true);
        RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf();
        ProgressionSnapshotPayload.CODEC.encode(buffer, new ProgressionSnapshotPayload(snapshot));
        assertEquals(snapshot, ProgressionSnapshotPayload.CODEC.decode(buffer).snapshot());
        // No bytes left over means decoding read exactly what encoding wrote.
        assertEquals(0, buffer.readableBytes());

        // A 65-character first string makes encoding throw.
        PlumanProgressionSnapshot overlong = new PlumanProgressionSnapshot("x".repeat(65), "", "", 0, 0, 0, "", 0, 0, "", 0, 0, false);
        assertThrows(IllegalArgumentException.class,
                () -> ProgressionSnapshotPayload.CODEC.encode(new RegistryFriendlyByteBuf(), new ProgressionSnapshotPayload(overlong)));
    }
}
