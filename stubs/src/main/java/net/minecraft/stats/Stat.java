// Stand-in for Minecraft's Stat (net.minecraft.stats): a statistic type paired with a value.
package net.minecraft.stats;

public class Stat<T> {
    private final StatType<T> type;
    private final T value;

    public Stat(StatType<T> type, T value) {
        this.type = type;
        this.value = value;
    }


    @Override public String toString() { return type + ":" + value; }
}
