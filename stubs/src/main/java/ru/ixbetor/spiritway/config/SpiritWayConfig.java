// Stand-in for ixbetorSOULmap's client config (ru.ixbetor.spiritway.config): the minimap values; a run may set them or make reads fail.
package ru.ixbetor.spiritway.config;

public final class SpiritWayConfig {
    public static final Client CLIENT = new Client();

    public enum MinimapCorner { TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT }

    public static final class Client {
        public final Value<Boolean> minimapEnabled = new Value<>(true);
        public final Value<Integer> minimapSize = new Value<>(128);
        public final Value<MinimapCorner> minimapCorner = new Value<>(MinimapCorner.TOP_RIGHT);
    }

    public static final class Value<T> {
        public T value;
        public boolean unreadable;

        Value(T value) { this.value = value; }

        public T get() {
            if (unreadable) throw new IllegalStateException("Cannot get config value before config is loaded.");
            return value;
        }
    }
}
