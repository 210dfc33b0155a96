// Stand-in for Minecraft's Registry (net.minecraft.core): only the type, used as the key type of registries
// (the registries themselves are Forge's, see ForgeRegistries).
package net.minecraft.core;

public interface Registry<T> {
}
