// Stand-in for Minecraft's Explosion: who caused a blast and how strong it was.
package net.minecraft.world.level;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

public final class Explosion {
    private final Entity source;
    private final Vec3 center;
    private final float radius;

    public Explosion(Entity source, Vec3 center, float radius) {
        this.source = source;
        this.center = center;
        this.radius = radius;
    }

    public Entity getDirectSourceEntity() {
        return source;
    }

    /**
     * A living source is its own igniter; anything else has none here.
     */
    public LivingEntity getIndirectSourceEntity() {
        return source instanceof LivingEntity living ? living : null;
    }

    public Vec3 center() {
        return center;
    }

    public float radius() {
        return radius;
    }
}
