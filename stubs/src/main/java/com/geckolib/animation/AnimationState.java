// Stand-in for GeckoLib's AnimationState: what a controller's handler sees in one pass.
package com.geckolib.animation;

import com.geckolib.animatable.GeoAnimatable;

public final class AnimationState<A extends GeoAnimatable> {
    private final AnimationController<A> controller;

    AnimationState(A animatable, AnimationController<A> controller) {
        this.controller = controller;
    }

    public PlayState setAndContinue(RawAnimation animation) {
        controller.setAnimation(animation);
        return PlayState.CONTINUE;
    }
}
