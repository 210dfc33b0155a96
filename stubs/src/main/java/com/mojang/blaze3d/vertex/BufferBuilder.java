// Stand-in for Mojang's BufferBuilder (com.mojang.blaze3d.vertex): keeps every finished vertex (position and normal transformed).
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Vector3f;

public class BufferBuilder implements VertexConsumer {
    public record Vertex(Vector3f pos, int r, int g, int b, int a, float u, float v, int overlay, int light, Vector3f normal) {}

    /**
     * Each finished vertex is kept here as a record, whereas the game's BufferBuilder writes
     * packed bytes into a buffer and keeps no such list.
     */
    public final List<Vertex> vertices = new ArrayList<>();
    private Vector3f pos, normal = new Vector3f();
    private int r = 255, g = 255, b = 255, a = 255, overlay, light;
    private float u, v;

    public VertexConsumer m_252986_(Matrix4f m, float x, float y, float z) { pos = m.transformPosition(new Vector3f(x, y, z)); return this; }

    public VertexConsumer m_6122_(int r, int g, int b, int a) { this.r = r; this.g = g; this.b = b; this.a = a; return this; }

    public VertexConsumer m_7421_(float u, float v) { this.u = u; this.v = v; return this; }

    public VertexConsumer m_86008_(int overlay) { this.overlay = overlay; return this; }

    public VertexConsumer m_85969_(int light) { this.light = light; return this; }

    public VertexConsumer m_252939_(Matrix3f m, float x, float y, float z) { normal = m.transform(new Vector3f(x, y, z)); return this; }

    public void m_5752_() {
        vertices.add(new Vertex(pos, r, g, b, a, u, v, overlay, light, normal));
        normal = new Vector3f();
        r = g = b = a = 255;
        overlay = light = 0;
        u = v = 0F;
    }
}
