/*
 * Boat with a GeckoLib idle animation, a custom paddle sound and altered motion in blood. It also
 * serves as the base for boat variants that drop a different item. After vanilla boat physics run
 * each tick, the velocity passes through the shared blood movement rule whenever the boat's block
 * holds source or flowing blood.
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

import java.util.function.Supplier;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.vehicle.boat.Boat;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.Fluid;

public class LivingBoatEntity extends Boat implements GeoEntity {
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public LivingBoatEntity(EntityType<? extends Boat> type, Level level) {
        // Default variant: breaking it yields the living boat item.
        super(type, level, () -> PlumanItems.LIVING_BOAT);
    }

    /**
     * Lets subclasses such as the flesh boat reuse all of this behaviour while supplying their own
     * drop item.
     */
    protected LivingBoatEntity(EntityType<? extends Boat> type, Level level, Supplier<Item> drop) {
        super(type, level, drop);
    }

    @Override
    public void tick() {
        // Must run first so the blood rule rewrites the velocity that vanilla physics just set,
        // rather than being overwritten by it.
        super.tick();
        // Adjust movement while floating in blood
        Fluid fluid = level().getFluidState(blockPosition()).getType();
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
