/*
 * Defines a fixed, ordered list of guide chapters, one for each progression stage. Each chapter
 * holds translation keys for its title, goal, summary and steps, an icon item id and the ids of
 * the materials it involves. indexFor maps a stage to its position in the list, and currentChapter
 * uses that to fetch the chapter. visibleChaptersFor tags every chapter with a Reveal based on its
 * position relative to the active one. List order alone decides which chapters count as earlier or
 * later.
 */
package com.nordevex.pluman.core;

import java.util.List;
import java.util.Objects;

public final class PlumanProgressionGuide {
    /**
     * Each stage appears once, so indexFor finds a single match. Material lists may repeat items
     * from earlier chapters, such as ore_nodule.
     */
    private static final List<Chapter> CHAPTERS = List.of(
        new Chapter(
            "survivor",
            PlumanProgressionStage.SURVIVOR,
            "pluman:symbiotic_spore",
            "guide.pluman.chapter.survivor.title",
            "guide.pluman.chapter.survivor.goal",
            "guide.pluman.chapter.survivor.summary",
            List.of(
                "guide.pluman.chapter.survivor.step.find_structure",
                "guide.pluman.chapter.survivor.step.harvest",
                "guide.pluman.chapter.survivor.step.vanilla_bridge",
                "guide.pluman.chapter.survivor.step.spore",
                "guide.pluman.chapter.survivor.step.tissue_mouth"
            ),
            List.of(
                "pluman:living_flesh",
                "pluman:flesh_planks",
                "pluman:rib_bone",
                "pluman:tendon_rod",
                "pluman:cobblebone",
                "pluman:sap_vial",
                "pluman:marrow_shard",
                "pluman:ore_nodule",
                "pluman:symbiotic_spore",
                "pluman:tissue_mouth"
            )
        ),
        new Chapter(
            "tissue_trader",
            PlumanProgressionStage.TISSUE_TRADER,
            "pluman:organ_loom",
            "guide.pluman.chapter.tissue_trader.title",
            "guide.pluman.chapter.tissue_trader.goal",
            "guide.pluman.chapter.tissue_trader.summary",
            List.of(
                "guide.pluman.chapter.tissue_trader.step.feed_mouth",
                "guide.pluman.chapter.tissue_trader.step.reconstruct_nodules",
                "guide.pluman.chapter.tissue_trader.step.craft_loom",
                "guide.pluman.chapter.tissue_trader.step.loom_conversions"
            ),
            List.of(
                "pluman:tissue_mouth",
                "pluman:ore_nodule",
                "pluman:coal_clot",
                "pluman:raw_blood_iron",
                "pluman:organ_loom",
                "pluman:nerve_thread",
                "pluman:immune_resin",
                "pluman:heart_seed"
            )
        ),
        new Chapter(
            "organ_gardener",
            PlumanProgressionStage.ORGAN_GARDENER,
            "pluman:heart_anchor",
            "guide.pluman.chapter.organ_gardener.title",
            "guide.pluman.chapter.organ_gardener.goal",
            "guide.pluman.chapter.organ_gardener.summary",
            List.of(
                "guide.pluman.chapter.organ_gardener.step.craft_anchor",
                "guide.pluman.chapter.organ_gardener.step.root_anchor",
                "guide.pluman.chapter.organ_gardener.step.feed_anchor",
                "guide.pluman.chapter.organ_gardener.step.stabilize"
            ),
            List.of(
                "pluman:heart_seed",
                "pluman:immune_resin",
                "pluman:ore_nodule",
                "pluman:sap_vial",
                "pluman:rib_bone",
                "pluman:heart_anchor",
                "pluman:bile_gland",
                "pluman:synapse_lens"
            )
        ),
        new Chapter(
            "visceral_engineer",
            PlumanProgressionStage.VISCERAL_ENGINEER,
            "pluman:organ_core",
            "guide.pluman.chapter.visceral_engineer.title",
            "guide.pluman.chapter.visceral_engineer.goal",
            "guide.pluman.chapter.visceral_engineer.summary",
            List.of(
                "guide.pluman.chapter.visceral_engineer.step.bile_synapse",
                "guide.pluman.chapter.visceral_engineer.step.organ_core",
                "guide.pluman.chapter.visceral_engineer.step.living_pick",
                "guide.pluman.chapter.visceral_engineer.step.diamonds"
            ),
            List.of(
                "pluman:bile_gland",
                "pluman:synapse_lens",
                "pluman:heart_seed",
                "pluman:immune_resin",
                "pluman:organ_core",
                "pluman:living_pick",
                "pluman:diamond_cyst",
                "minecraft:diamond"
            )
        ),
        new Chapter(
            "heartbound",
            PlumanProgressionStage.HEARTBOUND,
            "pluman:bile_gate",
            "guide.pluman.chapter.heartbound.title",
            "guide.pluman.chapter.heartbound.goal",
            "guide.pluman.chapter.heartbound.summary",
            List.of(
                "guide.pluman.chapter.heartbound.step.gates",
                "guide.pluman.chapter.heartbound.step.netherite",
                "guide.pluman.chapter.heartbound.step.colony",
                "guide.pluman.chapter.heartbound.step.keep_calm"
            ),
            List.of(
                "pluman:bile_gate",
                "pluman:synapse_gate",
                "pluman:bile_gland",
                "pluman:synapse_lens",
                "pluman:organ_core",
                "pluman:hardened_bile_scrap",
                "pluman:heartbound_ingot",
                "minecraft:netherite_ingot"
            )
        )
    );

    private PlumanProgressionGuide() {
    }

    /**
     * The list comes from List.of, so callers get the shared list but cannot modify it.
     */
    public static List<Chapter> chapters() {
        return CHAPTERS;
    }

    /**
     * A stage with no chapter, null included, falls back to the first chapter through indexFor.
     */
    public static Chapter currentChapter(PlumanProgressionStage stage) {
        return CHAPTERS.get(indexFor(stage));
    }

    /**
     * With ORGAN_GARDENER active (index 2), chapters 0 and 1 are COMPLETE, 2 is CURRENT, 3 is NEXT
     * and 4 is LATER. Every chapter is returned, in list order.
     */
    public static List<VisibleChapter> visibleChaptersFor(PlumanProgressionStage activeStage) {
        int activeIndex = indexFor(activeStage);
        return CHAPTERS.stream()
            .map(chapter -> new VisibleChapter(chapter, revealFor(indexFor(chapter.stage()), activeIndex)))
            .toList();
    }

    /**
     * A linear scan compares by identity and returns 0 on no match, so an unmatched stage reads as
     * the first chapter.
     */
    public static int indexFor(PlumanProgressionStage stage) {
        for (int i = 0; i < CHAPTERS.size(); i++) {
            if (CHAPTERS.get(i).stage() == stage) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Only the single chapter right after the active one counts as NEXT. Everything further ahead
     * is LATER.
     */
    private static Reveal revealFor(int chapterIndex, int activeIndex) {
        if (chapterIndex < activeIndex) {
            return Reveal.COMPLETE;
        }
        if (chapterIndex == activeIndex) {
            return Reveal.CURRENT;
        }
        if (chapterIndex == activeIndex + 1) {
            return Reveal.NEXT;
        }
        return Reveal.LATER;
    }

    /**
     * Only LATER hides its details. Completed, current and next chapters show them.
     */
    public enum Reveal {
        COMPLETE(true),
        CURRENT(true),
        NEXT(true),
        LATER(false);

        private final boolean showsDetails;

        Reveal(boolean showsDetails) {
            this.showsDetails = showsDetails;
        }

        public boolean showsDetails() {
            return showsDetails;
        }
    }

    public record Chapter(
        String id,
        PlumanProgressionStage stage,
        String iconItemId,
        String titleKey,
        String goalKey,
        String summaryKey,
        List<String> stepKeys,
        List<String> materialIds
    ) {
        /**
         * Rejects null for the single-valued fields. List.copyOf makes immutable copies of the
         * step and material lists, so later changes to the passed lists do not reach the chapter.
         * It also throws on a null list or a null element.
         */
        public Chapter {
            Objects.requireNonNull(id);
            Objects.requireNonNull(stage);
            Objects.requireNonNull(iconItemId);
            Objects.requireNonNull(titleKey);
            Objects.requireNonNull(goalKey);
            Objects.requireNonNull(summaryKey);
            stepKeys = List.copyOf(stepKeys);
            materialIds = List.copyOf(materialIds);
        }
    }

    public record VisibleChapter(Chapter chapter, Reveal reveal) {
        /**
         * Both the chapter and its reveal are required, so showsDetails can delegate without a
         * null check.
         */
        public VisibleChapter {
            Objects.requireNonNull(chapter);
            Objects.requireNonNull(reveal);
        }

        public boolean showsDetails() {
            return reveal.showsDetails();
        }
    }
}
