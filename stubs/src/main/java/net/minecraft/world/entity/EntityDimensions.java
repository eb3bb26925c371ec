// Stand-in for Minecraft's EntityDimensions.
package net.minecraft.world.entity;

public record EntityDimensions(float width, float height) {
    /**
     * Drops the fixed flag and eye height that Minecraft keeps.
     */
    public static EntityDimensions fixed(float width, float height) {
        return new EntityDimensions(width, height);
    }
}
