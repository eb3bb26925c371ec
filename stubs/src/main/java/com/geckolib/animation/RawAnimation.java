// Stand-in for GeckoLib's RawAnimation: a list of named animation stages.
package com.geckolib.animation;

import java.util.ArrayList;
import java.util.List;

public final class RawAnimation {
    private final List<Stage> stages = new ArrayList<>();

    private RawAnimation() {
    }

    public static RawAnimation begin() {
        return new RawAnimation();
    }

    public RawAnimation thenLoop(String animationName) {
        stages.add(new Stage(animationName, true));
        return this;
    }

    public List<Stage> getAnimationStages() {
        return List.copyOf(stages);
    }

    /**
     * Stages keep a loop flag, not GeckoLib's loop type.
     */
    public record Stage(String animationName, boolean loops) {
    }
}
