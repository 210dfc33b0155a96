// Stand-in for Forge's IForgeRegistry: a registry of objects by ResourceLocation, looked up both ways.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.Set;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public interface IForgeRegistry<V> {
    ResourceKey<Registry<V>> getRegistryKey();

    void register(ResourceLocation key, V value);

    /** Stand-in: "path" (namespace minecraft) or "ns:path", for the vanilla holders. */
    default void register(String key, V value) { register(new ResourceLocation(key), value); }

    boolean containsKey(ResourceLocation key);

    V getValue(ResourceLocation key);

    ResourceLocation getKey(V value);

    Set<ResourceLocation> getKeys();

    Collection<V> getValues();
}
