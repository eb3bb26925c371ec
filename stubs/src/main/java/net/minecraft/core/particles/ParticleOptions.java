// Stand-in for Minecraft's ParticleOptions: a particle a block may emit.
package net.minecraft.core.particles;

public interface ParticleOptions {
}
