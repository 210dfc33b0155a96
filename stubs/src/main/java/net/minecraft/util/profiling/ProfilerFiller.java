// Stand-in for Minecraft's ProfilerFiller (net.minecraft.util.profiling): profiler sections (no-op stand-in).
package net.minecraft.util.profiling;

public interface ProfilerFiller {
    /** EMPTY profiler (InactiveProfiler.INSTANCE in the game) */
    ProfilerFiller EMPTY = new ProfilerFiller() {};

    /** push */
    default void m_6180_(String name) {}
    /** pop */
    default void m_7238_() {}
    /** startTick */
    default void m_7242_() {}
    /** endTick */
    default void m_7241_() {}
}
