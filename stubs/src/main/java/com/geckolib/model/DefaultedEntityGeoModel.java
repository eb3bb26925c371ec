// Stand-in for GeckoLib's DefaultedEntityGeoModel: assets found by the id under the entity folders.
package com.geckolib.model;

import com.geckolib.animatable.GeoAnimatable;
import net.minecraft.resources.Identifier;

public class DefaultedEntityGeoModel<T extends GeoAnimatable> extends GeoModel<T> {
    private final Identifier assetSubpath;

    public DefaultedEntityGeoModel(Identifier assetSubpath) {
        this.assetSubpath = assetSubpath;
    }

    @Override
    public Identifier getModelResource() {
        return Identifier.fromNamespaceAndPath(assetSubpath.getNamespace(), "geo/entity/" + assetSubpath.getPath() + ".geo.json");
    }
}
