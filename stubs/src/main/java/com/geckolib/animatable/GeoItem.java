// Stand-in for GeckoLib's GeoItem.
package com.geckolib.animatable;

public interface GeoItem extends GeoAnimatable {
    /**
     * There is no client to sync item animations to here, so this does nothing.
     */
    static void registerSyncedAnimatable(GeoAnimatable animatable) {
    }
}
