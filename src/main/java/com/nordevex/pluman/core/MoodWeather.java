/*
 * Enumerates four weather states: calm, healing mist, acid rain and targeted thunder.
 */
package com.nordevex.pluman.core;

public enum MoodWeather {
    CALM,
    HEALING_MIST,
    ACID_RAIN,
    TARGETED_THUNDER
}
