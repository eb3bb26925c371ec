// Stand-in for GeckoLib's GeckoLibUtil.
package com.geckolib.util;

import com.geckolib.animatable.GeoAnimatable;
import com.geckolib.animatable.instance.AnimatableInstanceCache;

public final class GeckoLibUtil {
    private GeckoLibUtil() {
    }

    public static AnimatableInstanceCache createInstanceCache(GeoAnimatable animatable) {
        // Every animatable gets a per-id cache here; GeckoLib gives entities and block entities a
        // singleton cache whose one manager ignores the id.
        return new AnimatableInstanceCache(animatable);
    }
}
