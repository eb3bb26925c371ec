/*
 * Builds the one-line progress text from a stage's display name and next goal.
 */
package com.nordevex.pluman.core;

public final class PlumanProgressionSummary {
    private PlumanProgressionSummary() {
    }

    public static String format(PlumanProgressionStage stage) {
        return format(stage.displayName(), stage.nextGoal());
    }

    public static String format(String stageDisplayName, String nextGoal) {
        // SURVIVOR yields "Pluman Progress: Survivor. Next: Craft a tissue mouth…".
        return "Pluman Progress: " + stageDisplayName + ". Next: " + nextGoal;
    }
}
