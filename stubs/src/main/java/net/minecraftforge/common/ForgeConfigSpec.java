// Stand-in for Forge's ForgeConfigSpec: typed values by path that hold their defaults until set; a set value is clamped to its range.
package net.minecraftforge.common;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;
import org.apache.commons.lang3.tuple.Pair;

public class ForgeConfigSpec {
    private final Map<String, ConfigValue<?>> values;

    private ForgeConfigSpec(Map<String, ConfigValue<?>> values) { this.values = values; }

    /** Stand-in: sets the value at a dotted path such as "gameplay.minigameEnabled". */
    public void set(String path, Object value) { values.get(path).setRaw(value); }

    public static class Builder {
        private final List<String> path = new ArrayList<>();
        private final Map<String, ConfigValue<?>> values = new HashMap<>();

        public <T> Pair<T, ForgeConfigSpec> configure(Function<Builder, T> consumer) {
            T o = consumer.apply(this);
            return Pair.of(o, build());
        }

        /** No file is written, so comments are not kept. */
        public Builder comment(String... comment) { return this; }

        public Builder push(String name) { path.add(name); return this; }

        public Builder pop() { path.remove(path.size() - 1); return this; }

        private <V extends ConfigValue<?>> V add(String name, V value) {
            values.put(String.join(".", path) + (path.isEmpty() ? "" : ".") + name, value);
            return value;
        }

        public BooleanValue define(String name, boolean def) {
            return add(name, new BooleanValue(def, v -> v instanceof Boolean ? v : def));
        }

        public IntValue defineInRange(String name, int def, int min, int max) {
            return add(name, new IntValue(def, v -> v instanceof Number n ? Math.max(min, Math.min(max, n.intValue())) : def));
        }

        public DoubleValue defineInRange(String name, double def, double min, double max) {
            return add(name, new DoubleValue(def, v -> v instanceof Number n ? Math.max(min, Math.min(max, n.doubleValue())) : def));
        }

        public ForgeConfigSpec build() { return new ForgeConfigSpec(new HashMap<>(values)); }
    }

    public static class ConfigValue<T> implements Supplier<T> {
        private final Function<Object, Object> correct;
        private T value;

        ConfigValue(T def, Function<Object, Object> correct) {
            this.value = def;
            this.correct = correct;
        }

        @Override
        public T get() { return value; }

        /**
         * Runs the same correction as the define methods, so an out-of-range number is clamped and
         * a value of the wrong type falls back to the default. Forge's set stores the value as
         * given and first requires the spec to be built and a config to be loaded.
         */
        public void set(T value) { setRaw(value); }

        @SuppressWarnings("unchecked")
        void setRaw(Object raw) { value = (T) correct.apply(raw); }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(boolean def, Function<Object, Object> correct) { super(def, correct); }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(int def, Function<Object, Object> correct) { super(def, correct); }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(double def, Function<Object, Object> correct) { super(def, correct); }
    }
}
