// Stand-in for DataFixerUpper's MapCodec: reads and writes one named entry of a Map<String, Object>.
package com.mojang.serialization;

import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Map;
import java.util.Objects;
import java.util.function.Function;

/**
 * Made by {@link Codec#fieldOf} and {@link Codec#optionalFieldOf}. A missing required field is an
 * error; a missing optional field decodes to its default. Both kinds are always written.
 */
public final class MapCodec<A> {
    private final String name;
    private final Codec<A> codec;
    private final boolean optional;
    private final A defaultValue;

    MapCodec(final String name, final Codec<A> codec, final boolean optional, final A defaultValue) {
        this.name = Objects.requireNonNull(name, "name");
        this.codec = codec;
        this.optional = optional;
        this.defaultValue = defaultValue;
    }

    /**
     * Pairs this field with the getter that reads it from the record, for
     * {@link RecordCodecBuilder.Instance#group}.
     */
    public <O> RecordCodecBuilder<O, A> forGetter(final Function<O, A> getter) {
        return RecordCodecBuilder.of(getter, this);
    }

    public DataResult<A> decode(final Map<String, ?> input) {
        final Object value = input.get(this.name);
        if (value == null) {
            if (this.optional) {
                return DataResult.success(this.defaultValue);
            }
            return DataResult.error(() -> "Missing required field \"" + this.name + "\"");
        }
        final DataResult<A> result = this.codec.parse(value);
        if (result.isError()) {
            return DataResult.error(() -> "Field \"" + this.name + "\": " + result.error().orElseThrow());
        }
        return result;
    }

    /**
     * Writes the encoded value into {@code output} under this field's name and returns
     * {@code output}.
     */
    public DataResult<Map<String, Object>> encode(final A value, final Map<String, Object> output) {
        final DataResult<Object> result = this.codec.encodeStart(value);
        if (result.isError()) {
            return DataResult.error(() -> "Field \"" + this.name + "\": " + result.error().orElseThrow());
        }
        output.put(this.name, result.getOrThrow());
        return DataResult.success(output);
    }
}
