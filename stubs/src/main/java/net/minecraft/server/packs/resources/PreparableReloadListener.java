// Stand-in for Minecraft's PreparableReloadListener (net.minecraft.server.packs.resources): something reloaded
// with the data. The stand-in runs listeners synchronously through reloadNow.
package net.minecraft.server.packs.resources;

import net.minecraft.util.profiling.ProfilerFiller;

public interface PreparableReloadListener {
    /** Stand-in: runs this listener at once over the given resources (the host calls it on a reload). */
    void reloadNow(ResourceManager resourceManager, ProfilerFiller profiler);
}
