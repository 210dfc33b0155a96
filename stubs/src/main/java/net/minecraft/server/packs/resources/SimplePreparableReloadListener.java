// Stand-in for Minecraft's SimplePreparableReloadListener (net.minecraft.server.packs.resources): prepare, then
// apply, run one after the other.
package net.minecraft.server.packs.resources;

import net.minecraft.util.profiling.ProfilerFiller;

public abstract class SimplePreparableReloadListener<T> implements PreparableReloadListener {
    /** prepare */
    protected abstract T m_5944_(ResourceManager resourceManager, ProfilerFiller profiler);

    protected abstract void apply(T prepared, ResourceManager resourceManager, ProfilerFiller profiler);

    @Override public void reloadNow(ResourceManager resourceManager, ProfilerFiller profiler) {
        apply(m_5944_(resourceManager, profiler), resourceManager, profiler);
    }
}
