/*
 * Implements one hostile melee monster class shared by the four types that PlumanEntities
 * registers through registerHostile, with per-type behaviour limited to sounds. The sound getters
 * compare getType() against those registered type constants and fall back to the antibody sounds,
 * and attributes come from createAttributes, which PlumanEntities passes in as a supplier.
 * GeckoLib animation uses a per-instance cache and registers only the shared idle controller.
 */
package com.nordevex.pluman.registry;

import com.geckolib.animatable.GeoEntity;
import com.geckolib.animatable.instance.AnimatableInstanceCache;
import com.geckolib.animatable.manager.AnimatableManager;
import com.geckolib.util.GeckoLibUtil;
import com.nordevex.pluman.entity.PlumanGeoAnimation;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class PlumanHostileEntity extends Monster implements GeoEntity {
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public PlumanHostileEntity(EntityType<? extends Monster> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    protected void registerGoals() {
        // Lower numbers win: floating keeps it afloat in water ahead of everything else, melee at
        // 2 outranks wandering at 6, and the true flag keeps it chasing a target after losing
        // sight of it.
        goalSelector.addGoal(0, new FloatGoal(this));
        goalSelector.addGoal(2, new MeleeAttackGoal(this, 1.0D, true));
        goalSelector.addGoal(6, new RandomStrollGoal(this, 0.8D));
        // Retaliation at priority 1 takes precedence over seeking the nearest player, whose true
        // flag requires line of sight before a player is picked.
        targetSelector.addGoal(1, new HurtByTargetGoal(this));
        targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    /**
     * Follow range is fixed at 24 for all four types; a bile parasite thus gets 12 health, 2
     * damage, 0.34 speed and 24 follow range.
     */
    public static AttributeSupplier.Builder createAttributes(double health, double damage, double speed) {
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH, health)
                .add(Attributes.ATTACK_DAMAGE, damage)
                .add(Attributes.MOVEMENT_SPEED, speed)
                .add(Attributes.FOLLOW_RANGE, 24.0D);
    }

    @Override
    protected SoundEvent getAmbientSound() {
        // Identity comparison works because each registered EntityType is a single shared
        // instance; any type not matched, ANTIBODY included, gets the antibody sound, and the hurt
        // and death getters below follow the same order.
        if (getType() == PlumanEntities.MARROW_CRAWLER) {
            return PlumanSoundEvents.MARROW_CRAWLER_AMBIENT;
        }
        if (getType() == PlumanEntities.BILE_PARASITE) {
            return PlumanSoundEvents.BILE_PARASITE_AMBIENT;
        }
        if (getType() == PlumanEntities.SYNAPSE_WATCHER) {
            return PlumanSoundEvents.SYNAPSE_WATCHER_AMBIENT;
        }
        return PlumanSoundEvents.ANTIBODY_AMBIENT;
    }

    @Override
    protected SoundEvent getHurtSound(DamageSource damageSource) {
        if (getType() == PlumanEntities.MARROW_CRAWLER) {
            return PlumanSoundEvents.MARROW_CRAWLER_HURT;
        }
        if (getType() == PlumanEntities.BILE_PARASITE) {
            return PlumanSoundEvents.BILE_PARASITE_HURT;
        }
        if (getType() == PlumanEntities.SYNAPSE_WATCHER) {
            return PlumanSoundEvents.SYNAPSE_WATCHER_HURT;
        }
        return PlumanSoundEvents.ANTIBODY_HURT;
    }

    @Override
    protected SoundEvent getDeathSound() {
        if (getType() == PlumanEntities.MARROW_CRAWLER) {
            return PlumanSoundEvents.MARROW_CRAWLER_DEATH;
        }
        if (getType() == PlumanEntities.BILE_PARASITE) {
            return PlumanSoundEvents.BILE_PARASITE_DEATH;
        }
        if (getType() == PlumanEntities.SYNAPSE_WATCHER) {
            return PlumanSoundEvents.SYNAPSE_WATCHER_DEATH;
        }
        return PlumanSoundEvents.ANTIBODY_DEATH;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        PlumanGeoAnimation.registerIdle(controllers);
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
