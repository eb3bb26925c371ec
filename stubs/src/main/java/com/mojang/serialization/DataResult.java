// Stand-in for DataFixerUpper's DataResult: the outcome of an encode or decode, either a value or an error message.
package com.mojang.serialization;

import java.util.Objects;
import java.util.Optional;
import java.util.function.Function;
import java.util.function.Supplier;

public final class DataResult<A> {
    private final A value;
    /** Null for a success. */
    private final String message;

    private DataResult(final A value, final String message) {
        this.value = value;
        this.message = message;
    }

    public static <A> DataResult<A> success(final A value) {
        return new DataResult<>(value, null);
    }

    public static <A> DataResult<A> error(final Supplier<String> message) {
        return new DataResult<>(null, Objects.requireNonNull(message.get(), "message"));
    }

    public Optional<A> result() {
        return Optional.ofNullable(this.value);
    }

    public Optional<String> error() {
        return Optional.ofNullable(this.message);
    }

    public boolean isError() {
        return this.message != null;
    }

    /**
     * @throws IllegalStateException carrying the error message, if this is an error
     */
    public A getOrThrow() {
        if (this.message != null) {
            throw new IllegalStateException(this.message);
        }
        return this.value;
    }

    /**
     * Maps a success; an error is passed on unchanged.
     */
    public <B> DataResult<B> map(final Function<? super A, ? extends B> function) {
        if (this.message != null) {
            return new DataResult<>(null, this.message);
        }
        return new DataResult<>(function.apply(this.value), null);
    }

    @Override
    public String toString() {
        return this.message == null ? "DataResult.success[" + this.value + "]" : "DataResult.error[" + this.message + "]";
    }
}
