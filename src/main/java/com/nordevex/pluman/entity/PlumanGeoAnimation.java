/*
 * Shared GeckoLib setup that gives each of the mod's animated entities the same looping idle
 * animation through one controller.
 */
package com.nordevex.pluman.entity;

import com.geckolib.animatable.manager.AnimatableManager;
import com.geckolib.animation.AnimationController;
import com.geckolib.animation.RawAnimation;

public final class PlumanGeoAnimation {
    private static final RawAnimation IDLE = RawAnimation.begin().thenLoop("animation.pluman.idle");

    private PlumanGeoAnimation() {
    }

    public static void registerIdle(AnimatableManager.ControllerRegistrar controllers) {
        // The 8 is the controller's transition time in ticks. The handler sets the idle loop and
        // keeps it playing.
        controllers.add(new AnimationController<>("idle", 8, state -> state.setAndContinue(IDLE)));
    }
}
