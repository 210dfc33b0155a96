// Stand-in for DataFixerUpper's Codec (com.mojang.serialization): decodes a value from and encodes it to any
// format given by a DynamicOps (JSON, NBT). Only the codec operations the mod uses.
package com.mojang.serialization;

import com.mojang.datafixers.util.Either;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Function;

/**
 * Here parse and encodeStart are the codec's own abstract operations, whereas in the library they
 * are default methods built on decode, which also returns the unread remainder, and on encode.
 */
public interface Codec<A> {
    <T> DataResult<A> parse(DynamicOps<T> ops, T input);

    <T> DataResult<T> encodeStart(DynamicOps<T> ops, A input);

    Codec<String> STRING = new PrimitiveCodec<>() {
        @Override public <T> DataResult<String> read(DynamicOps<T> ops, T in) { return ops.getStringValue(in); }
        @Override public <T> T write(DynamicOps<T> ops, String v) { return ops.createString(v); }
        @Override public String toString() { return "String"; }
    };
    Codec<Boolean> BOOL = new PrimitiveCodec<>() {
        @Override public <T> DataResult<Boolean> read(DynamicOps<T> ops, T in) { return ops.getBooleanValue(in); }
        @Override public <T> T write(DynamicOps<T> ops, Boolean v) { return ops.createBoolean(v); }
        @Override public String toString() { return "Bool"; }
    };
    Codec<Integer> INT = new PrimitiveCodec<>() {
        @Override public <T> DataResult<Integer> read(DynamicOps<T> ops, T in) { return ops.getNumberValue(in).map(Number::intValue); }
        @Override public <T> T write(DynamicOps<T> ops, Integer v) { return ops.createInt(v); }
        @Override public String toString() { return "Int"; }
    };
    Codec<Long> LONG = new PrimitiveCodec<>() {
        @Override public <T> DataResult<Long> read(DynamicOps<T> ops, T in) { return ops.getNumberValue(in).map(Number::longValue); }
        @Override public <T> T write(DynamicOps<T> ops, Long v) { return ops.createLong(v); }
        @Override public String toString() { return "Long"; }
    };
    Codec<Float> FLOAT = new PrimitiveCodec<>() {
        @Override public <T> DataResult<Float> read(DynamicOps<T> ops, T in) { return ops.getNumberValue(in).map(Number::floatValue); }
        @Override public <T> T write(DynamicOps<T> ops, Float v) { return ops.createFloat(v); }
        @Override public String toString() { return "Float"; }
    };
    Codec<Double> DOUBLE = new PrimitiveCodec<>() {
        @Override public <T> DataResult<Double> read(DynamicOps<T> ops, T in) { return ops.getNumberValue(in).map(Number::doubleValue); }
        @Override public <T> T write(DynamicOps<T> ops, Double v) { return ops.createDouble(v); }
        @Override public String toString() { return "Double"; }
    };

    /** A required field: missing is an error naming the field. */
    default MapCodec<A> fieldOf(String name) {
        Codec<A> self = this;
        return new MapCodec<>() {
            @Override public <T> DataResult<A> decode(DynamicOps<T> ops, java.util.Map<String, T> map) {
                T value = map.get(name);
                if (value == null) return DataResult.error("No key " + name + " in MapLike" + map.keySet());
                return self.parse(ops, value);
            }
            @Override public <T> DataResult<Void> encode(A input, DynamicOps<T> ops, java.util.Map<String, T> out) {
                return self.encodeStart(ops, input).map(t -> { out.put(name, t); return null; });
            }
            @Override public String toString() { return "Field[" + name + ": " + self + "]"; }
        };
    }

    /** An optional field: absent is empty; a present value that fails is an error. */
    default MapCodec<Optional<A>> optionalFieldOf(String name) {
        Codec<A> self = this;
        return new MapCodec<>() {
            @Override public <T> DataResult<Optional<A>> decode(DynamicOps<T> ops, java.util.Map<String, T> map) {
                T value = map.get(name);
                if (value == null) return DataResult.success(Optional.empty());
                return self.parse(ops, value).map(Optional::of);
            }
            @Override public <T> DataResult<Void> encode(Optional<A> input, DynamicOps<T> ops, java.util.Map<String, T> out) {
                if (input.isEmpty()) return DataResult.success(null);
                return self.encodeStart(ops, input.get()).map(t -> { out.put(name, t); return null; });
            }
            @Override public String toString() { return "OptionalField[" + name + ": " + self + "]"; }
        };
    }

    /** An optional field with a default; the default is left out when encoding. */
    default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
        return optionalFieldOf(name).xmap(o -> o.orElse(defaultValue),
                a -> Objects.equals(a, defaultValue) ? Optional.empty() : Optional.of(a));
    }

    default Codec<List<A>> listOf() { return list(this); }

    default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        return flatXmap(a -> DataResult.success(to.apply(a)), s -> DataResult.success(from.apply(s)));
    }

    default <S> Codec<S> flatXmap(Function<? super A, ? extends DataResult<? extends S>> to,
                                  Function<? super S, ? extends DataResult<? extends A>> from) {
        Codec<A> self = this;
        return new Codec<>() {
            @Override public <T> DataResult<S> parse(DynamicOps<T> ops, T input) { return self.parse(ops, input).flatMap(to); }
            @Override public <T> DataResult<T> encodeStart(DynamicOps<T> ops, S input) {
                return from.apply(input).flatMap(a -> self.encodeStart(ops, a));
            }
            @Override public String toString() { return self + "[mapped]"; }
        };
    }

    static <A> Codec<List<A>> list(Codec<A> element) {
        return new Codec<>() {
            @Override public <T> DataResult<List<A>> parse(DynamicOps<T> ops, T input) {
                return ops.getList(input).flatMap(items -> {
                    List<A> out = new ArrayList<>(items.size());
                    List<String> errors = new ArrayList<>();
                    for (T item : items) {
                        DataResult<A> r = element.parse(ops, item);
                        r.result().ifPresent(out::add);
                        r.error().ifPresent(e -> errors.add(e.message()));
                    }
                    return errors.isEmpty() ? DataResult.success(out) : DataResult.error(() -> String.join("; ", errors), out);
                });
            }
            @Override public <T> DataResult<T> encodeStart(DynamicOps<T> ops, List<A> input) {
                List<T> out = new ArrayList<>(input.size());
                for (A a : input) {
                    DataResult<T> r = element.encodeStart(ops, a);
                    if (r.error().isPresent()) return DataResult.error(r.error().get().message());
                    out.add(r.result().get());
                }
                return DataResult.success(ops.createList(out));
            }
            @Override public String toString() { return "List[" + element + "]"; }
        };
    }

    /** Tries the first codec, then the second. */
    static <F, S> Codec<Either<F, S>> either(Codec<F> first, Codec<S> second) {
        return new Codec<>() {
            @Override public <T> DataResult<Either<F, S>> parse(DynamicOps<T> ops, T input) {
                DataResult<F> l = first.parse(ops, input);
                if (l.result().isPresent()) return DataResult.success(Either.left(l.result().get()));
                DataResult<S> r = second.parse(ops, input);
                if (r.result().isPresent()) return DataResult.success(Either.right(r.result().get()));
                return DataResult.error("Failed to parse either. First: " + l.error().get().message()
                        + "; Second: " + r.error().get().message());
            }
            @Override public <T> DataResult<T> encodeStart(DynamicOps<T> ops, Either<F, S> input) {
                return input.map(f -> first.encodeStart(ops, f), s -> second.encodeStart(ops, s));
            }
            @Override public String toString() { return "Either[" + first + ", " + second + "]"; }
        };
    }

    static Codec<Integer> intRange(int min, int max) {
        Function<Integer, DataResult<Integer>> check = v -> v >= min && v <= max ? DataResult.success(v)
                : DataResult.error("Value " + v + " outside of range [" + min + ":" + max + "]");
        return INT.flatXmap(check, check);
    }
}
