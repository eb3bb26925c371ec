/*
 * Picks the highest progression stage whose trust and reputation requirements are both met.
 */
package com.nordevex.pluman.core;

public final class PlumanProgression {
    private PlumanProgression() {
    }

    public static PlumanProgressionStage stageFor(int globalTrust, int playerReputation) {
        PlumanProgressionStage[] stages = PlumanProgressionStage.values();
        // The scan runs from the last declared stage down. Trust 40 with reputation 20 fails
        // VISCERAL_ENGINEER (needs reputation 26) and returns ORGAN_GARDENER.
        for (int i = stages.length - 1; i >= 0; i--) {
            PlumanProgressionStage stage = stages[i];
            if (globalTrust >= stage.requiredTrust() && playerReputation >= stage.requiredReputation()) {
                return stage;
            }
        }
        // Reached only when even SURVIVOR's 0/0 check fails, that is, with negative trust or
        // reputation.
        return PlumanProgressionStage.SURVIVOR;
    }
}
