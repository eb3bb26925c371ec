/*
 * Tracks an item store limited to a fixed number of distinct item ids, plus a food reserve that
 * delays hunger. feed turns nutrient counts into reserve ticks. tickWithoutFood drains that
 * reserve first and adds any leftover ticks to unfed time. isHungry reports true once unfed time
 * reaches 400 ticks.
 */
package com.nordevex.pluman.core;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class LivingStorage {
    private static final int HUNGER_THRESHOLD_TICKS = 400;
    private final int slots;
    private final Map<String, Integer> contents = new HashMap<>();
    private int foodReserveTicks;
    private int unfedTicks;

    private LivingStorage(int slots) {
        this.slots = slots;
    }

    public static LivingStorage empty(int slots) {
        if (slots <= 0) {
            throw new IllegalArgumentException("slots must be positive");
        }
        return new LivingStorage(slots);
    }

    public void deposit(String itemId, int count) {
        if (count <= 0) {
            return;
        }
        // Only a new id needs a free slot. With slots 2 holding a and b, depositing more a works
        // but depositing c throws.
        if (contents.size() >= slots && !contents.containsKey(itemId)) {
            throw new IllegalStateException("living storage has no open stomach folds");
        }
        contents.merge(itemId, count, Integer::sum);
    }

    public int count(String itemId) {
        return contents.getOrDefault(itemId, 0);
    }

    public Map<String, Integer> contents() {
        return Collections.unmodifiableMap(contents);
    }

    public void feed(OrganicNutrient nutrient, int count) {
        // Each item is worth nutrition times 40 ticks, so two SAP_VIAL (nutrition 3) add 240
        // ticks. A negative count adds nothing.
        foodReserveTicks += nutrient.nutrition() * Math.max(0, count) * 40;
        if (foodReserveTicks > 0) {
            unfedTicks = 0;
        }
    }

    public void tickWithoutFood(int ticks) {
        int remaining = Math.max(0, ticks);
        if (foodReserveTicks > 0) {
            // The reserve absorbs ticks before hunger grows. With reserve 100 and 150 ticks, the
            // reserve ends at 0 and unfed time grows by 50.
            int consumed = Math.min(foodReserveTicks, remaining);
            foodReserveTicks -= consumed;
            remaining -= consumed;
        }
        unfedTicks += remaining;
    }

    public boolean isHungry() {
        return unfedTicks >= HUNGER_THRESHOLD_TICKS;
    }
}
