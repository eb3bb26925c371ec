/*
 * Tamable mob animated through GeckoLib, whose taming is decided by the world's state and not by
 * food. mobInteract asks the state PlumanRuntime keeps for this level whether the player may tame
 * it, and changes ownership only on the server. Breeding is ruled out by rejecting every item as
 * food and returning no offspring. Its sounds come from PlumanSoundEvents, and its animation comes
 * from the idle controller that PlumanGeoAnimation registers.
 */
package com.nordevex.pluman.entity;

import com.geckolib.animatable.GeoEntity;
import com.geckolib.animatable.instance.AnimatableInstanceCache;
import com.geckolib.animatable.manager.AnimatableManager;
import com.geckolib.util.GeckoLibUtil;
import com.nordevex.pluman.registry.PlumanRuntime;
import com.nordevex.pluman.registry.PlumanSoundEvents;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * A cell of the planet's immune system. It accepts a player as owner only once the world trusts
 * players and this player has earned a reputation (PlumanWorldState.canTameImmuneCell).
 */
public class ImmuneCellEntity extends TamableAnimal implements GeoEntity {
    /**
     * Animation cache for this one entity, built from it at construction and handed to GeckoLib
     * through getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public ImmuneCellEntity(EntityType<? extends TamableAnimal> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Default mob attributes, plus 16 health, 0.3 movement speed and a follow range of 16
        // blocks.
        return Mob.createMobAttributes()
                .add(Attributes.MAX_HEALTH, 16.0)
                .add(Attributes.MOVEMENT_SPEED, 0.3)
                .add(Attributes.FOLLOW_RANGE, 16.0);
    }

    @Override
    protected void registerGoals() {
        // Lower priority numbers win. Floating at 0 comes before strolling at 0.8 speed, watching
        // players within 8 blocks and looking around.
        goalSelector.addGoal(0, new FloatGoal(this));
        goalSelector.addGoal(4, new RandomStrollGoal(this, 0.8));
        goalSelector.addGoal(5, new LookAtPlayerGoal(this, Player.class, 8.0F));
        goalSelector.addGoal(6, new RandomLookAroundGoal(this));
    }

    /**
     * An untamed cell is tamed by the first player who qualifies. Anyone else, and any use of an
     * already tamed cell, gets the default interaction.
     */
    @Override
    public InteractionResult mobInteract(Player player, InteractionHand hand) {
        // Checked on both client and server. A cell that is already tamed, or a player the state
        // rejects, falls through to TamableAnimal's own handling.
        if (isTame() || !PlumanRuntime.state(level()).canTameImmuneCell(player.getUUID())) {
            return super.mobInteract(player, hand);
        }
        if (!level().isClientSide()) {
            // Ownership changes only on the server; the client just reports success.
            tame(player);
        }
        // Returned on both sides once the player qualifies, whether or not this side changed the
        // owner.
        return InteractionResult.SUCCESS_SERVER;
    }

    /**
     * Immune cells are not bred.
     */
    @Override
    public boolean isFood(ItemStack stack) {
        return false;
    }

    @Override
    public AgeableMob getBreedOffspring(ServerLevel level, AgeableMob partner) {
        // No offspring is produced, which matches isFood refusing every item.
        return null;
    }

    @Override
    protected SoundEvent getAmbientSound() {
        return PlumanSoundEvents.IMMUNE_CELL_AMBIENT;
    }

    @Override
    protected SoundEvent getHurtSound(DamageSource damageSource) {
        return PlumanSoundEvents.IMMUNE_CELL_HURT;
    }

    @Override
    protected SoundEvent getDeathSound() {
        return PlumanSoundEvents.IMMUNE_CELL_DEATH;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Only the shared idle controller is registered.
        PlumanGeoAnimation.registerIdle(controllers);
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
