/*
 * Scales the horizontal part of a movement vector by 1.08 and caps its length at 0.65. Direction
 * and vertical motion are preserved.
 */
package com.nordevex.pluman.core;

import net.minecraft.world.phys.Vec3;

public final class PlumanMovement {
    public static final double MAX_BLOODSTREAM_BOAT_HORIZONTAL_SPEED = 0.65;
    private static final double BLOODSTREAM_BOAT_SPEED_MULTIPLIER = 1.08;

    private PlumanMovement() {
    }

    public static Vec3 bloodstreamBoatMovement(Vec3 movement) {
        double boostedX = movement.x * BLOODSTREAM_BOAT_SPEED_MULTIPLIER;
        double boostedZ = movement.z * BLOODSTREAM_BOAT_SPEED_MULTIPLIER;
        double horizontalSpeed = Math.sqrt(boostedX * boostedX + boostedZ * boostedZ);
        if (horizontalSpeed <= MAX_BLOODSTREAM_BOAT_HORIZONTAL_SPEED || horizontalSpeed == 0.0) {
            return new Vec3(boostedX, movement.y, boostedZ);
        }

        // Scaling both horizontal axes by the same factor keeps the heading. For input (0.6, y,
        // 0.4), the boosted vector (0.648, 0.432) has length about 0.779. It is scaled by about
        // 0.835 to give about (0.541, 0.361).
        double scale = MAX_BLOODSTREAM_BOAT_HORIZONTAL_SPEED / horizontalSpeed;
        return new Vec3(boostedX * scale, movement.y, boostedZ * scale);
    }
}
