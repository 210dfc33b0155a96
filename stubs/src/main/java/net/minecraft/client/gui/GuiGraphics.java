// Stand-in for Minecraft's GuiGraphics (net.minecraft.client.gui): keeps each draw call, with its on-screen origin through the pose.
package net.minecraft.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

import org.joml.Vector3f;

/**
 * Nothing is rasterised: each draw call is only appended to drawn as a record, where Minecraft's
 * GuiGraphics sends vertices to render buffers.
 */
public class GuiGraphics {
    public interface Drawn {}

    public record Text(String text, int x, int y, int colour, boolean shadow, float sx, float sy, float scale) implements Drawn {}

    public record Fill(int x1, int y1, int x2, int y2, int colour, float sx1, float sy1, float sx2, float sy2, float z) implements Drawn {}

    public record Item(ItemStack stack, int x, int y, float sx, float sy, float scale) implements Drawn {}

    public record Blit(ResourceLocation texture, int x, int y, int width, int height, float u, float v, int regionWidth, int regionHeight, float alpha, float sx, float sy, float scale) implements Drawn {}

    public record Tooltip(List<Component> lines, ItemStack stack, int x, int y) implements Drawn {}

    public final int width, height;
    private final PoseStack pose = new PoseStack();
    public final List<Drawn> drawn = new ArrayList<>();

    public GuiGraphics(int width, int height) { this.width = width; this.height = height; }

    public PoseStack m_280168_() { return pose; }

    private Vector3f at(float x, float y) { return pose.m_85850_().m_252922_().transformPosition(new Vector3f(x, y, 0)); }

    private float scale() { return pose.m_85850_().m_252922_().m00(); }

    public void m_280509_(int x1, int y1, int x2, int y2, int colour) {
        Vector3f a = at(Math.min(x1, x2), Math.min(y1, y2)), b = at(Math.max(x1, x2), Math.max(y1, y2));
        drawn.add(new Fill(Math.min(x1, x2), Math.min(y1, y2), Math.max(x1, x2), Math.max(y1, y2), colour, a.x, a.y, b.x, b.y, a.z));
    }

    public int m_280614_(Font font, Component text, int x, int y, int colour, boolean shadow) { return m_280056_(font, text.getString(), x, y, colour, shadow); }

    public int m_280056_(Font font, String text, int x, int y, int colour, boolean shadow) {
        Vector3f p = at(x, y);
        drawn.add(new Text(text, x, y, colour, shadow, p.x, p.y, scale()));
        return x + font.m_92895_(text);
    }

    public void m_280203_(ItemStack stack, int x, int y) {
        Vector3f p = at(x, y);
        if (!stack.m_41619_()) drawn.add(new Item(stack, x, y, p.x, p.y, scale()));
    }

    public void m_280411_(ResourceLocation tex, int x, int y, int w, int h, float u, float v, int rw, int rh, int texW, int texH) {
        Vector3f p = at(x, y);
        // texW and texH are ignored here; Minecraft divides u, v and the region size by them to
        // get texture coordinates.
        drawn.add(new Blit(tex, x, y, w, h, u, v, rw, rh, RenderSystem.SHADER_COLOR[3], p.x, p.y, scale()));
    }

    public void m_280163_(ResourceLocation tex, int x, int y, float u, float v, int w, int h, int texW, int texH) { m_280411_(tex, x, y, w, h, u, v, w, h, texW, texH); }

    /**
     * The tooltip image argument is ignored here, while Minecraft draws it under the text lines.
     */
    public void m_280677_(Font font, List<Component> lines, Optional<?> image, int x, int y) { drawn.add(new Tooltip(List.copyOf(lines), null, x, y)); }

    public void m_280666_(Font font, List<Component> lines, int x, int y) { drawn.add(new Tooltip(List.copyOf(lines), null, x, y)); }

    /**
     * No lines are built from the stack here; the record holds the stack with an empty line list,
     * where Minecraft draws the stack's tooltip lines.
     */
    public void m_280153_(Font font, ItemStack stack, int x, int y) { drawn.add(new Tooltip(List.of(), stack, x, y)); }

    public <T extends Drawn> List<T> all(Class<T> type) { return drawn.stream().filter(type::isInstance).map(type::cast).toList(); }

    public List<String> strings() { return all(Text.class).stream().map(Text::text).toList(); }
}
