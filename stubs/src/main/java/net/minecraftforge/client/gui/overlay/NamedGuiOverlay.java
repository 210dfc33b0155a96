// Stand-in for Forge's NamedGuiOverlay (net.minecraftforge.client.gui.overlay).
package net.minecraftforge.client.gui.overlay;

public record NamedGuiOverlay(net.minecraft.resources.ResourceLocation id, IGuiOverlay overlay) {}
