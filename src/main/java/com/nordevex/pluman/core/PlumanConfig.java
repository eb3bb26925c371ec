/*
 * Holds mood, weather and antibody thresholds. The defaults are max mood 100, acid rain at 55
 * anger and thunder at 90.
 */
package com.nordevex.pluman.core;

public record PlumanConfig(
    int maxMood,
    int acidRainAngerThreshold,
    int healingMistTrustThreshold,
    int thunderAngerThreshold,
    int antibodyStressThreshold,
    int antibodyCapPerRegion,
    int antibodyCooldownTicks
) {
    public static PlumanConfig hardButFairDefaults() {
        return new PlumanConfig(100, 55, 35, 90, 25, 4, 140);
    }
}
