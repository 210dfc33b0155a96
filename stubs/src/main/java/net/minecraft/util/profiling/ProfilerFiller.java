// Stand-in for Minecraft's ProfilerFiller (net.minecraft.util.profiling): the profiler handed to reload listeners (no-op stand-in).
package net.minecraft.util.profiling;

public interface ProfilerFiller {
    /** EMPTY profiler (InactiveProfiler.INSTANCE in the game) */
    ProfilerFiller EMPTY = new ProfilerFiller() {};
}
