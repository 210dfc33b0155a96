// Stand-in for DataFixerUpper's DataResult (com.mojang.serialization): a result or an error message
// (with an optional partial result).
package com.mojang.serialization;

import com.mojang.datafixers.util.Either;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.function.UnaryOperator;

public final class DataResult<R> {
    /**
     * No Lifecycle is stored, whereas the library's results also carry one and merge it through
     * map and flatMap.
     */
    private final Either<R, PartialResult<R>> value;

    private DataResult(Either<R, PartialResult<R>> value) { this.value = value; }

    public static <R> DataResult<R> success(R result) { return new DataResult<>(Either.left(result)); }
    public static <R> DataResult<R> error(String message) { return new DataResult<>(Either.right(new PartialResult<>(message, Optional.empty()))); }
    /**
     * The supplier is called at once, whereas the library keeps it and builds the message only
     * when it is asked for.
     */
    public static <R> DataResult<R> error(Supplier<String> message) { return error(message.get()); }
    public static <R> DataResult<R> error(Supplier<String> message, R partial) {
        return new DataResult<>(Either.right(new PartialResult<>(message.get(), Optional.ofNullable(partial))));
    }

    public Either<R, PartialResult<R>> get() { return value; }
    public Optional<R> result() { return value.left(); }
    public Optional<PartialResult<R>> error() { return value.right(); }



    public <T> DataResult<T> map(Function<? super R, ? extends T> f) {
        return value.map(r -> success(f.apply(r)),
                p -> new DataResult<>(Either.right(new PartialResult<T>(p.message(), p.partialResult().map(f)))));
    }

    @SuppressWarnings("unchecked")
    public <T> DataResult<T> flatMap(Function<? super R, ? extends DataResult<? extends T>> f) {
        return value.map(r -> (DataResult<T>) f.apply(r), p -> {
            if (p.partialResult().isEmpty()) return error(p.message());
            DataResult<? extends T> next = f.apply(p.partialResult().get());
            return next.value.map(t -> error(p::message, t),
                    q -> new DataResult<>(Either.right(new PartialResult<T>(p.message() + "; " + q.message(), (Optional<T>) q.partialResult()))));
        });
    }



    @Override public String toString() { return "DataResult[" + value + "]"; }

    public static final class PartialResult<R> {
        private final String message;
        private final Optional<R> partialResult;

        PartialResult(String message, Optional<R> partialResult) { this.message = message; this.partialResult = partialResult; }

        public String message() { return message; }
        public Optional<R> partialResult() { return partialResult; }
        @Override public String toString() { return "DynamicException[" + message + (partialResult.map(p -> " " + p).orElse("")) + "]"; }
    }
}
