/*
 * Passive helper mob that wanders and watches players, and accepts three offerings: edible polyp,
 * sap vial and symbiotic spore. On the server, an offering buffs the player, heals the helper and
 * consumes one item outside creative mode. It then records a tissue-feeding restoration for the
 * helper's region and syncs progression to the player. Any other held item falls through to normal
 * mob interaction.
 */
package com.nordevex.pluman.entity;

import com.geckolib.animatable.GeoEntity;
import com.geckolib.animatable.instance.AnimatableInstanceCache;
import com.geckolib.animatable.manager.AnimatableManager;
import com.geckolib.util.GeckoLibUtil;
import com.nordevex.pluman.core.RestorationAction;
import com.nordevex.pluman.network.PlumanProgressionSync;
import com.nordevex.pluman.registry.PlumanItems;
import com.nordevex.pluman.registry.PlumanRuntime;
import com.nordevex.pluman.registry.PlumanSoundEvents;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class SymbiosisHelperEntity extends PathfinderMob implements GeoEntity {
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public SymbiosisHelperEntity(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
    }

    /**
     * Sets 20 health, 0.3 speed and a 16-block follow range on top of the vanilla mob defaults.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Mob.createMobAttributes()
                .add(Attributes.MAX_HEALTH, 20.0)
                .add(Attributes.MOVEMENT_SPEED, 0.3)
                .add(Attributes.FOLLOW_RANGE, 16.0);
    }

    @Override
    protected void registerGoals() {
        // Lower numbers win: floating first, then strolling at 0.8 speed, then looking at players
        // within 8 blocks or around at random.
        goalSelector.addGoal(0, new FloatGoal(this));
        goalSelector.addGoal(4, new RandomStrollGoal(this, 0.8));
        goalSelector.addGoal(5, new LookAtPlayerGoal(this, Player.class, 8.0F));
        goalSelector.addGoal(6, new RandomLookAroundGoal(this));
    }

    @Override
    public InteractionResult mobInteract(Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        if (!isSupportOffering(stack)) {
            return super.mobInteract(player, hand);
        }
        // The client skips all effects; only the server applies the buffs, consumes the item and
        // records the restoration.
        if (!level().isClientSide()) {
            // Read before the stack shrinks, because shrinking the last item empties the stack and
            // the item checks would then no longer match.
            int restoration = restorationAmount(stack);
            applySupport(player, stack);
            if (!player.isCreative()) {
                stack.shrink(1);
            }
            // The restoration amount is credited to the player for the region around the helper,
            // not around the player's own position.
            PlumanRuntime.state(level()).recordRestoration(player.getUUID(), PlumanRuntime.region(level(), blockPosition()), RestorationAction.FEED_TISSUE, restoration);
            player.sendSystemMessage(Component.translatable("message.pluman.symbiosis_helper.support"));
            if (player instanceof ServerPlayer serverPlayer) {
                // Pushes the updated progression to that player's client after recording.
                PlumanProgressionSync.send(serverPlayer);
            }
        }
        return InteractionResult.SUCCESS_SERVER;
    }

    private boolean isSupportOffering(ItemStack stack) {
        return stack.is(PlumanItems.EDIBLE_POLYP) || stack.is(PlumanItems.SAP_VIAL) || stack.is(PlumanItems.SYMBIOTIC_SPORE);
    }

    /**
     * Only called after isSupportOffering, so the fallback 5 is the edible polyp; a sap vial gives
     * 8 and a spore gives 12.
     */
    private int restorationAmount(ItemStack stack) {
        if (stack.is(PlumanItems.SYMBIOTIC_SPORE)) {
            return 12;
        }
        return stack.is(PlumanItems.SAP_VIAL) ? 8 : 5;
    }

    /**
     * Effects go to the player, while heal() restores the helper's own health.
     */
    private void applySupport(Player player, ItemStack stack) {
        if (stack.is(PlumanItems.SYMBIOTIC_SPORE)) {
            player.addEffect(new MobEffectInstance(MobEffects.REGENERATION, 240, 1, true, true));
            player.addEffect(new MobEffectInstance(MobEffects.ABSORPTION, 600, 0, true, true));
            heal(8.0F);
            return;
        }
        player.addEffect(new MobEffectInstance(MobEffects.REGENERATION, 120, 0, true, true));
        heal(stack.is(PlumanItems.SAP_VIAL) ? 5.0F : 3.0F);
    }

    @Override
    protected SoundEvent getAmbientSound() {
        return PlumanSoundEvents.SYMBIOSIS_HELPER_AMBIENT;
    }

    @Override
    protected SoundEvent getHurtSound(DamageSource damageSource) {
        return PlumanSoundEvents.SYMBIOSIS_HELPER_HURT;
    }

    @Override
    protected SoundEvent getDeathSound() {
        return PlumanSoundEvents.SYMBIOSIS_HELPER_DEATH;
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
