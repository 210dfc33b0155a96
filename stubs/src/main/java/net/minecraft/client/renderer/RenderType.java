// Stand-in for Minecraft's RenderType (net.minecraft.client.renderer): a named type with its texture, if any.
package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;

public record RenderType(String name, ResourceLocation texture) {
    public static RenderType m_110452_(ResourceLocation texture) { return new RenderType("entity_cutout", texture); }

    public static RenderType m_173247_() { return new RenderType("line_strip", null); }
}
