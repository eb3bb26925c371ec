// Stand-in for DataFixerUpper's Codec: encodes to and decodes from plain Java values.
package com.mojang.serialization;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;
import java.util.function.Function;
import java.util.function.Supplier;

/**
 * Encoded forms are plain values: Integer, Long, String, Boolean, {@code Map<String, Object>} and
 * {@code List<Object>}. Decoding never throws; a bad input gives an error result.
 */
public interface Codec<A> {
    /** Decodes any Number through intValue. */
    Codec<Integer> INT = number("an int", Number::intValue);
    /** Decodes any Number through longValue. */
    Codec<Long> LONG = number("a long", Number::longValue);
    Codec<String> STRING = new Codec<>() {
        @Override
        public DataResult<Object> encodeStart(final String value) {
            if (value == null) {
                return DataResult.error(() -> "Cannot encode null as a string");
            }
            return DataResult.success(value);
        }

        @Override
        public DataResult<String> parse(final Object input) {
            if (input instanceof String string) {
                return DataResult.success(string);
            }
            return DataResult.error(() -> "Not a string: " + input);
        }
    };

    /**
     * In DataFixerUpper, encodeStart and parse also take a DynamicOps for the target format; both
     * here take only the value or input.
     */
    DataResult<Object> encodeStart(A value);

    DataResult<A> parse(Object input);

    /**
     * A codec that always encodes to an empty map and always decodes to {@code value}.
     */
    static <A> Codec<A> unit(final A value) {
        return new Codec<>() {
            @Override
            public DataResult<Object> encodeStart(final A ignored) {
                return DataResult.success(new LinkedHashMap<String, Object>());
            }

            @Override
            public DataResult<A> parse(final Object input) {
                return DataResult.success(value);
            }
        };
    }

    /**
     * A map with string keys: encodes to a LinkedHashMap; decodes to an unmodifiable map.
     */
    static <V> Codec<java.util.Map<String, V>> unboundedMap(final Codec<String> keyCodec, final Codec<V> valueCodec) {
        return new Codec<>() {
            @Override
            public DataResult<Object> encodeStart(final java.util.Map<String, V> value) {
                final java.util.Map<String, Object> encoded = new LinkedHashMap<>();
                for (final java.util.Map.Entry<String, V> entry : value.entrySet()) {
                    final DataResult<Object> element = valueCodec.encodeStart(entry.getValue());
                    if (element.isError()) {
                        return DataResult.error(() -> "Key " + entry.getKey() + ": " + element.error().orElseThrow());
                    }
                    encoded.put(entry.getKey(), element.getOrThrow());
                }
                return DataResult.success(encoded);
            }

            @Override
            public DataResult<java.util.Map<String, V>> parse(final Object input) {
                if (!(input instanceof java.util.Map<?, ?> map)) {
                    return DataResult.error(() -> "Not a map: " + input);
                }
                final java.util.Map<String, V> decoded = new LinkedHashMap<>();
                for (final java.util.Map.Entry<?, ?> entry : map.entrySet()) {
                    final DataResult<String> key = keyCodec.parse(entry.getKey());
                    final DataResult<V> element = valueCodec.parse(entry.getValue());
                    if (key.isError() || element.isError()) {
                        return DataResult.error(() -> "Key " + entry.getKey() + ": " + key.error().or(element::error).orElseThrow());
                    }
                    decoded.put(key.getOrThrow(), element.getOrThrow());
                }
                return DataResult.success(Collections.unmodifiableMap(decoded));
            }
        };
    }

    /**
     * A RuntimeException thrown by either function becomes an error result.
     */
    default <B> Codec<B> xmap(final Function<? super A, ? extends B> to, final Function<? super B, ? extends A> from) {
        final Codec<A> self = this;
        return new Codec<>() {
            @Override
            public DataResult<Object> encodeStart(final B value) {
                // DataFixerUpper's xmap lets an exception from either function propagate; here
                // attempt turns it into an error result carrying the exception's message, or its
                // class name when that is null.
                final DataResult<A> converted = attempt(() -> from.apply(value));
                if (converted.isError()) {
                    return DataResult.error(() -> converted.error().orElseThrow());
                }
                return self.encodeStart(converted.getOrThrow());
            }

            @Override
            public DataResult<B> parse(final Object input) {
                final DataResult<A> decoded = self.parse(input);
                if (decoded.isError()) {
                    return DataResult.error(() -> decoded.error().orElseThrow());
                }
                return attempt(() -> to.apply(decoded.getOrThrow()));
            }
        };
    }

    /**
     * Encodes to an ArrayList; decodes to an unmodifiable list.
     */
    default Codec<List<A>> listOf() {
        final Codec<A> self = this;
        return new Codec<>() {
            @Override
            public DataResult<Object> encodeStart(final List<A> value) {
                if (value == null) {
                    return DataResult.error(() -> "Cannot encode null as a list");
                }
                final List<Object> encoded = new ArrayList<>(value.size());
                for (int i = 0; i < value.size(); i++) {
                    final DataResult<Object> element = self.encodeStart(value.get(i));
                    if (element.isError()) {
                        final int index = i;
                        return DataResult.error(() -> "Element " + index + ": " + element.error().orElseThrow());
                    }
                    encoded.add(element.getOrThrow());
                }
                return DataResult.success(encoded);
            }

            @Override
            public DataResult<List<A>> parse(final Object input) {
                if (!(input instanceof List<?> list)) {
                    return DataResult.error(() -> "Not a list: " + input);
                }
                final List<A> decoded = new ArrayList<>(list.size());
                for (int i = 0; i < list.size(); i++) {
                    final DataResult<A> element = self.parse(list.get(i));
                    // The first bad element ends decoding with no partial list, unlike
                    // DataFixerUpper's list codec, which reads on and can return a partial result.
                    if (element.isError()) {
                        final int index = i;
                        return DataResult.error(() -> "Element " + index + ": " + element.error().orElseThrow());
                    }
                    decoded.add(element.getOrThrow());
                }
                return DataResult.success(Collections.unmodifiableList(decoded));
            }
        };
    }

    /**
     * A required field: decoding fails when it is missing.
     */
    default MapCodec<A> fieldOf(final String name) {
        return new MapCodec<>(name, this, false, null);
    }

    /**
     * An optional field: decoding gives {@code defaultValue} when it is missing. It is still
     * written when it holds the default.
     */
    default MapCodec<A> optionalFieldOf(final String name, final A defaultValue) {
        // DataFixerUpper's optionalFieldOf leaves the field out of the encoded map when the value
        // equals the default.
        return new MapCodec<>(name, this, true, defaultValue);
    }

    private static <N extends Number> Codec<N> number(final String description, final Function<Number, N> convert) {
        return new Codec<>() {
            @Override
            public DataResult<Object> encodeStart(final N value) {
                if (value == null) {
                    return DataResult.error(() -> "Cannot encode null as " + description);
                }
                return DataResult.success(value);
            }

            @Override
            public DataResult<N> parse(final Object input) {
                if (input instanceof Number number) {
                    return DataResult.success(convert.apply(number));
                }
                return DataResult.error(() -> "Not " + description + ": " + input);
            }
        };
    }

    private static <T> DataResult<T> attempt(final Supplier<? extends T> action) {
        try {
            return DataResult.success(action.get());
        } catch (final RuntimeException exception) {
            final String message = Objects.requireNonNullElse(exception.getMessage(), exception.getClass().getName());
            return DataResult.error(() -> message);
        }
    }
}
