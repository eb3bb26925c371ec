// Stand-in for Minecraft's UntintedParticleLeavesBlock: a plain block type with no behaviour of its own here.
package net.minecraft.world.level.block;
import net.minecraft.core.particles.ParticleOptions;
public class UntintedParticleLeavesBlock extends LeavesBlock {
    public UntintedParticleLeavesBlock(float leafParticleChance, ParticleOptions leafParticle, Properties properties) {
        super(properties);
    }
}
