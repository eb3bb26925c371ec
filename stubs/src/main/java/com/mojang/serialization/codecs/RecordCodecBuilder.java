// Stand-in for DataFixerUpper's RecordCodecBuilder: builds a Codec for a record from named fields, encoding to a Map<String, Object>.
package com.mojang.serialization.codecs;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.MapCodec;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.BiFunction;
import java.util.function.Function;

/**
 * One part of a record codec that reads an {@code F} from a map and writes its part of an
 * {@code O} into a map. A field made by {@link MapCodec#forGetter} is one; the result of
 * {@code group(...).apply(...)} is the whole record, a {@code RecordCodecBuilder<O, O>}.
 *
 * <pre>{@code
 * Codec<Point> CODEC = RecordCodecBuilder.create(instance -> instance.group(
 *     Codec.INT.fieldOf("x").forGetter(Point::x),
 *     Codec.INT.optionalFieldOf("y", 0).forGetter(Point::y)
 * ).apply(instance, Point::new));
 * }</pre>
 */
public final class RecordCodecBuilder<O, F> {
    private final List<Field<O, ?>> fields;
    private final Function<Map<String, ?>, DataResult<F>> decoder;

    private RecordCodecBuilder(final List<Field<O, ?>> fields, final Function<Map<String, ?>, DataResult<F>> decoder) {
        this.fields = fields;
        this.decoder = decoder;
    }

    /**
     * The field {@code codec}, read from a record through {@code getter}.
     */
    public static <O, F> RecordCodecBuilder<O, F> of(final Function<O, F> getter, final MapCodec<F> codec) {
        return new RecordCodecBuilder<>(List.of(new Field<>(getter, codec)), codec::decode);
    }

    /**
     * Encodes to a LinkedHashMap with the fields in group order; decodes from any Map. Errors in a
     * getter, a field or the apply function give an error result instead of throwing.
     */
    public static <O> Codec<O> create(final Function<Instance<O>, RecordCodecBuilder<O, O>> builder) {
        final RecordCodecBuilder<O, O> whole = builder.apply(new Instance<>());
        return new Codec<>() {
            @Override
            public DataResult<Object> encodeStart(final O value) {
                if (value == null) {
                    return DataResult.error(() -> "Cannot encode null as a record");
                }
                final Map<String, Object> output = new LinkedHashMap<>();
                for (final Field<O, ?> field : whole.fields) {
                    final DataResult<Map<String, Object>> written = field.encode(value, output);
                    if (written.isError()) {
                        return DataResult.error(() -> written.error().orElseThrow());
                    }
                }
                return DataResult.success(output);
            }

            @Override
            @SuppressWarnings("unchecked")
            public DataResult<O> parse(final Object input) {
                if (!(input instanceof Map<?, ?> map)) {
                    return DataResult.error(() -> "Not a map: " + input);
                }
                return whole.decoder.apply((Map<String, ?>) map);
            }
        };
    }

    private DataResult<F> decode(final Map<String, ?> input) {
        return this.decoder.apply(input);
    }

    private static <O> RecordCodecBuilder<O, O> combine(
        final List<RecordCodecBuilder<O, ?>> parts,
        final Function<Object[], O> constructor
    ) {
        final List<Field<O, ?>> fields = parts.stream().<Field<O, ?>>flatMap(part -> part.fields.stream()).toList();
        return new RecordCodecBuilder<>(fields, input -> {
            final Object[] values = new Object[parts.size()];
            for (int i = 0; i < values.length; i++) {
                final DataResult<?> decoded = parts.get(i).decode(input);
                if (decoded.isError()) {
                    return DataResult.error(() -> decoded.error().orElseThrow());
                }
                values[i] = decoded.getOrThrow();
            }
            try {
                return DataResult.success(constructor.apply(values));
            } catch (final RuntimeException exception) {
                return DataResult.error(() -> message(exception));
            }
        });
    }

    private static String message(final RuntimeException exception) {
        return Objects.requireNonNullElse(exception.getMessage(), exception.getClass().getName());
    }

    private record Field<O, F>(Function<O, F> getter, MapCodec<F> codec) {
        DataResult<Map<String, Object>> encode(final O value, final Map<String, Object> output) {
            final F fieldValue;
            try {
                fieldValue = this.getter.apply(value);
            } catch (final RuntimeException exception) {
                return DataResult.error(() -> message(exception));
            }
            return this.codec.encode(fieldValue, output);
        }
    }

    /**
     * Handed to the function given to {@link #create}; groups the fields of a record of type
     * {@code O}.
     */
    public static final class Instance<O> {
        private Instance() {
        }

        public <F1> P1<O, F1> group(final RecordCodecBuilder<O, F1> f1) {
            return new P1<>(f1);
        }

        public <F1, F2> P2<O, F1, F2> group(final RecordCodecBuilder<O, F1> f1, final RecordCodecBuilder<O, F2> f2) {
            return new P2<>(f1, f2);
        }

        public <F1, F2, F3> P3<O, F1, F2, F3> group(
            final RecordCodecBuilder<O, F1> f1,
            final RecordCodecBuilder<O, F2> f2,
            final RecordCodecBuilder<O, F3> f3
        ) {
            return new P3<>(f1, f2, f3);
        }

        public <F1, F2, F3, F4> P4<O, F1, F2, F3, F4> group(
            final RecordCodecBuilder<O, F1> f1,
            final RecordCodecBuilder<O, F2> f2,
            final RecordCodecBuilder<O, F3> f3,
            final RecordCodecBuilder<O, F4> f4
        ) {
            return new P4<>(f1, f2, f3, f4);
        }

        public <F1, F2, F3, F4, F5> P5<O, F1, F2, F3, F4, F5> group(
            final RecordCodecBuilder<O, F1> f1,
            final RecordCodecBuilder<O, F2> f2,
            final RecordCodecBuilder<O, F3> f3,
            final RecordCodecBuilder<O, F4> f4,
            final RecordCodecBuilder<O, F5> f5
        ) {
            return new P5<>(f1, f2, f3, f4, f5);
        }

        /**
         * Grouping stops at six fields in this stub, while DataFixerUpper's Instance.group has
         * overloads for up to sixteen.
         */
        public <F1, F2, F3, F4, F5, F6> P6<O, F1, F2, F3, F4, F5, F6> group(
            final RecordCodecBuilder<O, F1> f1,
            final RecordCodecBuilder<O, F2> f2,
            final RecordCodecBuilder<O, F3> f3,
            final RecordCodecBuilder<O, F4> f4,
            final RecordCodecBuilder<O, F5> f5,
            final RecordCodecBuilder<O, F6> f6
        ) {
            return new P6<>(f1, f2, f3, f4, f5, f6);
        }
    }

    /**
     * Function3 to Function6 are nested in RecordCodecBuilder in this stub, while DataFixerUpper
     * keeps them as top-level types in com.mojang.datafixers.util.
     */
    @FunctionalInterface
    public interface Function3<T1, T2, T3, R> {
        R apply(T1 t1, T2 t2, T3 t3);
    }

    @FunctionalInterface
    public interface Function4<T1, T2, T3, T4, R> {
        R apply(T1 t1, T2 t2, T3 t3, T4 t4);
    }

    @FunctionalInterface
    public interface Function5<T1, T2, T3, T4, T5, R> {
        R apply(T1 t1, T2 t2, T3 t3, T4 t4, T5 t5);
    }

    @FunctionalInterface
    public interface Function6<T1, T2, T3, T4, T5, T6, R> {
        R apply(T1 t1, T2 t2, T3 t3, T4 t4, T5 t5, T6 t6);
    }

    public static final class P1<O, F1> {
        private final RecordCodecBuilder<O, F1> f1;

        private P1(final RecordCodecBuilder<O, F1> f1) {
            this.f1 = f1;
        }

        /**
         * The instance argument is ignored here and in every P class below: the fields are joined
         * by combine. DataFixerUpper instead builds the record through the instance's applicative,
         * as in instance.apply2.
         */
        @SuppressWarnings("unchecked")
        public RecordCodecBuilder<O, O> apply(final Instance<O> instance, final Function<F1, O> function) {
            return combine(List.of(this.f1), values -> function.apply((F1) values[0]));
        }
    }

    public static final class P2<O, F1, F2> {
        private final RecordCodecBuilder<O, F1> f1;
        private final RecordCodecBuilder<O, F2> f2;

        private P2(final RecordCodecBuilder<O, F1> f1, final RecordCodecBuilder<O, F2> f2) {
            this.f1 = f1;
            this.f2 = f2;
        }

        @SuppressWarnings("unchecked")
        public RecordCodecBuilder<O, O> apply(final Instance<O> instance, final BiFunction<F1, F2, O> function) {
            return combine(List.of(this.f1, this.f2), values -> function.apply((F1) values[0], (F2) values[1]));
        }
    }

    public static final class P3<O, F1, F2, F3> {
        private final RecordCodecBuilder<O, F1> f1;
        private final RecordCodecBuilder<O, F2> f2;
        private final RecordCodecBuilder<O, F3> f3;

        private P3(final RecordCodecBuilder<O, F1> f1, final RecordCodecBuilder<O, F2> f2, final RecordCodecBuilder<O, F3> f3) {
            this.f1 = f1;
            this.f2 = f2;
            this.f3 = f3;
        }

        @SuppressWarnings("unchecked")
        public RecordCodecBuilder<O, O> apply(final Instance<O> instance, final Function3<F1, F2, F3, O> function) {
            return combine(List.of(this.f1, this.f2, this.f3), values -> function.apply((F1) values[0], (F2) values[1], (F3) values[2]));
        }
    }

    public static final class P4<O, F1, F2, F3, F4> {
        private final RecordCodecBuilder<O, F1> f1;
        private final RecordCodecBuilder<O, F2> f2;
        private final RecordCodecBuilder<O, F3> f3;
        private final RecordCodecBuilder<O, F4> f4;

        private P4(
            final RecordCodecBuilder<O, F1> f1,
            final RecordCodecBuilder<O, F2> f2,
            final RecordCodecBuilder<O, F3> f3,
            final RecordCodecBuilder<O, F4> f4
        ) {
            this.f1 = f1;
            this.f2 = f2;
            this.f3 = f3;
            this.f4 = f4;
        }

        @SuppressWarnings("unchecked")
        public RecordCodecBuilder<O, O> apply(final Instance<O> instance, final Function4<F1, F2, F3, F4, O> function) {
            return combine(
                List.of(this.f1, this.f2, this.f3, this.f4),
                values -> function.apply((F1) values[0], (F2) values[1], (F3) values[2], (F4) values[3])
            );
        }
    }

    public static final class P5<O, F1, F2, F3, F4, F5> {
        private final RecordCodecBuilder<O, F1> f1;
        private final RecordCodecBuilder<O, F2> f2;
        private final RecordCodecBuilder<O, F3> f3;
        private final RecordCodecBuilder<O, F4> f4;
        private final RecordCodecBuilder<O, F5> f5;

        private P5(
            final RecordCodecBuilder<O, F1> f1,
            final RecordCodecBuilder<O, F2> f2,
            final RecordCodecBuilder<O, F3> f3,
            final RecordCodecBuilder<O, F4> f4,
            final RecordCodecBuilder<O, F5> f5
        ) {
            this.f1 = f1;
            this.f2 = f2;
            this.f3 = f3;
            this.f4 = f4;
            this.f5 = f5;
        }

        @SuppressWarnings("unchecked")
        public RecordCodecBuilder<O, O> apply(final Instance<O> instance, final Function5<F1, F2, F3, F4, F5, O> function) {
            return combine(
                List.of(this.f1, this.f2, this.f3, this.f4, this.f5),
                values -> function.apply((F1) values[0], (F2) values[1], (F3) values[2], (F4) values[3], (F5) values[4])
            );
        }
    }

    public static final class P6<O, F1, F2, F3, F4, F5, F6> {
        private final RecordCodecBuilder<O, F1> f1;
        private final RecordCodecBuilder<O, F2> f2;
        private final RecordCodecBuilder<O, F3> f3;
        private final RecordCodecBuilder<O, F4> f4;
        private final RecordCodecBuilder<O, F5> f5;
        private final RecordCodecBuilder<O, F6> f6;

        private P6(
            final RecordCodecBuilder<O, F1> f1,
            final RecordCodecBuilder<O, F2> f2,
            final RecordCodecBuilder<O, F3> f3,
            final RecordCodecBuilder<O, F4> f4,
            final RecordCodecBuilder<O, F5> f5,
            final RecordCodecBuilder<O, F6> f6
        ) {
            this.f1 = f1;
            this.f2 = f2;
            this.f3 = f3;
            this.f4 = f4;
            this.f5 = f5;
            this.f6 = f6;
        }

        @SuppressWarnings("unchecked")
        public RecordCodecBuilder<O, O> apply(final Instance<O> instance, final Function6<F1, F2, F3, F4, F5, F6, O> function) {
            return combine(
                List.of(this.f1, this.f2, this.f3, this.f4, this.f5, this.f6),
                values -> function.apply((F1) values[0], (F2) values[1], (F3) values[2], (F4) values[3], (F5) values[4], (F6) values[5])
            );
        }
    }
}
