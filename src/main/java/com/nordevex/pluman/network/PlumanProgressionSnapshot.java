/*
 * Immutable view of one player's progression, built by PlumanProgressionSync and serialized in
 * field order.
 */
package com.nordevex.pluman.network;

public record PlumanProgressionSnapshot(String stageId, String stageDisplayName, String nextGoal, int globalTrust, int globalAnger, int playerReputation, String weather, int regionalStress, int queuedEventCount, String dimension, int regionX, int regionZ, boolean plumanContext) {
}
