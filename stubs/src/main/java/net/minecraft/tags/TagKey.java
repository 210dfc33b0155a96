// Stand-in for Minecraft's TagKey (net.minecraft.tags): a registry key plus a tag id.
package net.minecraft.tags;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public record TagKey<T>(ResourceKey<? extends Registry<T>> f_203867_, ResourceLocation f_203868_) {
    /** create */
    public static <T> TagKey<T> m_203882_(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
        // A new record each call, where Minecraft interns keys; equals still matches.
        return new TagKey<>(registry, location);
    }

    /** registry */
    public ResourceKey<? extends Registry<T>> f_203867_() { return f_203867_; }

    /** location */
    public ResourceLocation f_203868_() { return f_203868_; }


    @Override public String toString() { return "TagKey[" + f_203867_.m_135782_() + " / " + f_203868_ + "]"; }
}
