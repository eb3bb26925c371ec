// Stand-in for GeckoLib's GeoModel: where an animatable's model, texture and animations live.
package com.geckolib.model;

import com.geckolib.animatable.GeoAnimatable;
import net.minecraft.resources.Identifier;

public abstract class GeoModel<T extends GeoAnimatable> {
    public abstract Identifier getModelResource();
}
