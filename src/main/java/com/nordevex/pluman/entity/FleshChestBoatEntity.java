/*
 * Chest boat with a GeckoLib looping idle animation, its own paddle sound and altered motion in
 * blood. Each tick the vanilla chest boat logic runs first, then the shared blood movement rule
 * rewrites the velocity whenever the boat's block holds blood. Breaking it drops the flesh chest
 * boat item.
 */
package com.nordevex.pluman.entity;

import com.geckolib.animatable.GeoEntity;
import com.geckolib.animatable.instance.AnimatableInstanceCache;
import com.geckolib.animatable.manager.AnimatableManager;
import com.geckolib.util.GeckoLibUtil;
import com.nordevex.pluman.core.PlumanMovement;
import com.nordevex.pluman.registry.PlumanFluids;
import com.nordevex.pluman.registry.PlumanItems;
import com.nordevex.pluman.registry.PlumanSoundEvents;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.vehicle.boat.ChestBoat;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.Fluid;

public class FleshChestBoatEntity extends ChestBoat implements GeoEntity {
    /**
     * Per-entity GeckoLib animation state, handed out through getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public FleshChestBoatEntity(EntityType<? extends ChestBoat> type, Level level) {
        super(type, level, () -> PlumanItems.FLESH_CHEST_BOAT);
    }

    @Override
    public void tick() {
        // Runs first so the blood adjustment below works on the velocity that vanilla physics just
        // produced, rather than being overwritten by it.
        super.tick();
        // Adjust movement while floating in blood
        Fluid fluid = level().getFluidState(blockPosition()).getType();
        // Only the fluid in the single block at the boat's position is checked, and both source
        // and flowing blood count.
        if (fluid.isSame(PlumanFluids.BLOOD) || fluid.isSame(PlumanFluids.FLOWING_BLOOD)) {
            setDeltaMovement(PlumanMovement.bloodstreamBoatMovement(getDeltaMovement()));
        }
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        PlumanGeoAnimation.registerIdle(controllers);
    }

    @Override
    protected SoundEvent getPaddleSound() {
        return PlumanSoundEvents.LIVING_BOAT_PADDLE;
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
