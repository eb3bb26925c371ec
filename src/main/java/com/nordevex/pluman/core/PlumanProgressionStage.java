/*
 * Lists five progression stages in rising order of required trust and reputation, each with a
 * display name and a goal sentence. PlumanProgression scans values() from last to first and
 * returns the first stage whose requirements are met. Because of that scan, declaration order must
 * keep both thresholds increasing.
 */
package com.nordevex.pluman.core;

public enum PlumanProgressionStage {
    /**
     * SURVIVOR needs 0 trust and 0 reputation, so any non-negative pair reaches at least this
     * stage.
     */
    SURVIVOR("Survivor", "Craft a tissue mouth and trade offerings for ore nodules.", 0, 0),
    TISSUE_TRADER("Tissue Trader", "Build an organ loom to shape nerve thread, resin, and heart seeds.", 6, 4),
    ORGAN_GARDENER("Organ Gardener", "Root a heart anchor and feed it restorative organs.", 18, 12),
    VISCERAL_ENGINEER("Visceral Engineer", "Combine organ parts into an organ core for living tools.", 36, 26),
    HEARTBOUND("Heartbound", "Keep the creature-world calm and expand your symbiotic colony.", 60, 45);

    private final String displayName;
    private final String nextGoal;
    private final int requiredTrust;
    private final int requiredReputation;

    PlumanProgressionStage(String displayName, String nextGoal, int requiredTrust, int requiredReputation) {
        this.displayName = displayName;
        this.nextGoal = nextGoal;
        this.requiredTrust = requiredTrust;
        this.requiredReputation = requiredReputation;
    }

    public String displayName() {
        return displayName;
    }

    public String nextGoal() {
        return nextGoal;
    }

    public int requiredTrust() {
        return requiredTrust;
    }

    public int requiredReputation() {
        return requiredReputation;
    }
}
