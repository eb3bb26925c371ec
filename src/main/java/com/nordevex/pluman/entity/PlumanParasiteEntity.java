/*
 * Hostile parasite base for the flesh tick and gut tapeworm. It floats, chases and melees players.
 * While it is alive in a Pluman context, it periodically logs parasite damage against its region
 * in the server-side runtime state. Attributes come from createAttributes with per-type health,
 * damage and speed, and the ambient, hurt and death sounds are chosen by entity type.
 */
package com.nordevex.pluman.entity;

import com.geckolib.animatable.GeoEntity;
import com.geckolib.animatable.instance.AnimatableInstanceCache;
import com.geckolib.animatable.manager.AnimatableManager;
import com.geckolib.util.GeckoLibUtil;
import com.nordevex.pluman.registry.PlumanEntities;
import com.nordevex.pluman.registry.PlumanRuntime;
import com.nordevex.pluman.registry.PlumanSoundEvents;

import net.minecraft.server.level.ServerLevel;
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

public class PlumanParasiteEntity extends Monster implements GeoEntity {
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public PlumanParasiteEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level);
    }

    /**
     * Builds on vanilla monster attributes. Callers pass the three per-type values, while follow
     * range is fixed at 20 blocks for all parasites.
     */
    public static AttributeSupplier.Builder createAttributes(double health, double damage, double speed) {
        return Monster.createMonsterAttributes().add(Attributes.MAX_HEALTH, health)
                .add(Attributes.ATTACK_DAMAGE, damage)
                .add(Attributes.MOVEMENT_SPEED, speed)
                .add(Attributes.FOLLOW_RANGE, 20.0);
    }

    @Override
    protected void registerGoals() {
        // Lower numbers win. Floating keeps it from drowning, and melee outranks idle strolling.
        // The true flag on the melee goal keeps it chasing a target it can no longer see.
        goalSelector.addGoal(0, new FloatGoal(this));
        goalSelector.addGoal(2, new MeleeAttackGoal(this, 1.0, true));
        goalSelector.addGoal(6, new RandomStrollGoal(this, 0.85));
        // Retaliating against whoever hurt it takes priority over picking the nearest visible
        // player.
        targetSelector.addGoal(1, new HurtByTargetGoal(this));
        targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    @Override
    public void aiStep() {
        super.aiStep();
        // Every 100 ticks, record parasite damage for the surrounding region
        if (level() instanceof ServerLevel serverLevel && tickCount % 100 == 0 && PlumanRuntime.isPlumanContext(level(), blockPosition())) {
            PlumanRuntime.state(serverLevel).recordParasiteDamage(PlumanRuntime.region(level(), blockPosition()), 4, PlumanRuntime.logicalTick());
        }
    }

    @Override
    protected SoundEvent getAmbientSound() {
        // Any type other than the gut tapeworm, including the flesh tick, gets flesh tick sounds.
        return getType() == PlumanEntities.GUT_TAPEWORM ? PlumanSoundEvents.GUT_TAPEWORM_AMBIENT : PlumanSoundEvents.FLESH_TICK_AMBIENT;
    }

    @Override
    protected SoundEvent getHurtSound(DamageSource damageSource) {
        return getType() == PlumanEntities.GUT_TAPEWORM ? PlumanSoundEvents.GUT_TAPEWORM_HURT : PlumanSoundEvents.FLESH_TICK_HURT;
    }

    @Override
    protected SoundEvent getDeathSound() {
        return getType() == PlumanEntities.GUT_TAPEWORM ? PlumanSoundEvents.GUT_TAPEWORM_DEATH : PlumanSoundEvents.FLESH_TICK_DEATH;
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
