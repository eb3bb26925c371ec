/*
 * Records an event by type, region, strength and creation tick, with a codec that encodes and
 * decodes it.
 */
package com.nordevex.pluman.core;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

public record PlumanEvent(Type type, RegionKey region, int strength, long createdAtTick) {
    public enum Type {
        TREMOR,
        ANTIBODY_SWARM,
        ORE_NODULE_GROWTH,
        HEALING_MIST,
        ACID_RAIN,
        TARGETED_THUNDER;

        /**
         * The type is encoded as its constant name. Decoding a name with no matching constant
         * makes valueOf throw.
         */
        public static final Codec<Type> CODEC = Codec.STRING.xmap(Type::valueOf, Enum::name);
    }

    /**
     * The encoded field names are type, region, strength and created_at_tick. Decoding passes the
     * fields to the constructor in that order.
     */
    public static final Codec<PlumanEvent> CODEC = RecordCodecBuilder.create(instance -> instance.group(
        Type.CODEC.fieldOf("type").forGetter(PlumanEvent::type),
        RegionKey.CODEC.fieldOf("region").forGetter(PlumanEvent::region),
        Codec.INT.fieldOf("strength").forGetter(PlumanEvent::strength),
        Codec.LONG.fieldOf("created_at_tick").forGetter(PlumanEvent::createdAtTick)
    ).apply(instance, PlumanEvent::new));
}
