// Stand-in for Minecraft's MobEffectInstance: an effect with a duration that counts down, and a level.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.LivingEntity;

public final class MobEffectInstance {
    private final Holder<MobEffect> effect;
    private final int amplifier;
    private int duration;

    public MobEffectInstance(Holder<MobEffect> effect, int duration, int amplifier, boolean ambient, boolean visible) {
        this.effect = effect;
        this.amplifier = amplifier;
        this.duration = duration;
    }

    /**
     * One tick of the effect: regeneration heals a point whenever the remaining duration is a
     * multiple of 50 >> amplifier, then the duration counts down. Returns whether any is left.
     */
    public boolean tickServer(LivingEntity entity) {
        int interval = 50 >> amplifier;
        if (effect == MobEffects.REGENERATION && (interval <= 0 || duration % interval == 0)) {
            entity.heal(1.0F);
        }
        return --duration > 0;
    }

    public Holder<MobEffect> getEffect() {
        return effect;
    }

    public int getAmplifier() {
        return amplifier;
    }
}
