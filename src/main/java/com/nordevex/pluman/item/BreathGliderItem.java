/*
 * Defines an item drawn through GeckoLib. It keeps one animation instance cache, registers itself
 * for synced animations when built, and hands controller setup to the shared idle registration.
 */
package com.nordevex.pluman.item;

import com.geckolib.animatable.GeoItem;
import com.geckolib.animatable.instance.AnimatableInstanceCache;
import com.geckolib.animatable.manager.AnimatableManager;
import com.geckolib.util.GeckoLibUtil;
import com.nordevex.pluman.entity.PlumanGeoAnimation;

import net.minecraft.world.item.Item;

public class BreathGliderItem extends Item implements GeoItem {
   /**
    * Created once per item instance and returned by getAnimatableInstanceCache, so GeckoLib keeps
    * this item's animation state here.
    */
   private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

   public BreathGliderItem(Properties properties) {
      super(properties);
      GeoItem.registerSyncedAnimatable(this);
   }

   @Override
   public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
      // The shared "idle" controller blends over 8 ticks and always keeps the looping idle playing.
      PlumanGeoAnimation.registerIdle(controllers);
   }

   @Override
   public AnimatableInstanceCache getAnimatableInstanceCache() {
      return this.cache;
   }
}
