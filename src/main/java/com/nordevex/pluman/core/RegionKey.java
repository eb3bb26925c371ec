/*
 * Immutable key for one region of a dimension, used in maps and serialized as dimension, region_x
 * and region_z.
 */
package com.nordevex.pluman.core;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

public record RegionKey(String dimension, int regionX, int regionZ) {
    public static final Codec<RegionKey> CODEC = RecordCodecBuilder.create(
        instance -> instance.group(
                Codec.STRING.fieldOf("dimension").forGetter(RegionKey::dimension),
                Codec.INT.fieldOf("region_x").forGetter(RegionKey::regionX),
                Codec.INT.fieldOf("region_z").forGetter(RegionKey::regionZ)
            )
            .apply(instance, RegionKey::new)
    );

    /**
     * Rejects a null or blank dimension, so decoding such data throws.
     */
    public RegionKey {
        if (dimension == null || dimension.isBlank()) {
            throw new IllegalArgumentException("dimension must not be blank");
        }
    }
}
