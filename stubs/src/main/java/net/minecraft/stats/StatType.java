// Stand-in for Minecraft's StatType (net.minecraft.stats): a kind of statistic, one Stat per value.
package net.minecraft.stats;

import java.util.LinkedHashMap;
import java.util.Map;

public class StatType<T> {
    private final String name;
    private final Map<T, Stat<T>> map = new LinkedHashMap<>();

    public StatType(String name) {
        this.name = name;
    }

    /** get: the one Stat of this type for the value */
    public Stat<T> m_12902_(T value) { return map.computeIfAbsent(value, v -> new Stat<>(this, v)); }
    /** Stand-in: the type's name (e.g. "minecraft:used"). */
    public String name() { return name; }

    @Override public String toString() { return name; }
}
