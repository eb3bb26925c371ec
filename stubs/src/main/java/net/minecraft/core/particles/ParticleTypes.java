// Stand-in for Minecraft's ParticleTypes: the particles the mod names.
package net.minecraft.core.particles;

public final class ParticleTypes {
    public static final SimpleParticleType DRIPPING_HONEY = new SimpleParticleType("dripping_honey");

    private ParticleTypes() {
    }
}
