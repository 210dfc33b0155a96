// Stand-in for Mojang's PoseStack (com.mojang.blaze3d.vertex): a real matrix stack over JOML.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class PoseStack {
    private final ArrayDeque<Pose> poses = new ArrayDeque<>(java.util.List.of(new Pose(new Matrix4f(), new Matrix3f())));

    public void m_85836_() { poses.addLast(new Pose(new Matrix4f(last().pose), new Matrix3f(last().normal))); }

    public void m_85849_() {
        if (poses.size() == 1) throw new IllegalStateException("PoseStack: pop without push");
        poses.removeLast();
    }

    public Pose m_85850_() { return poses.getLast(); }

    private Pose last() { return poses.getLast(); }

    public void m_252880_(float x, float y, float z) { last().pose.translate(x, y, z); }

    public void m_85841_(float x, float y, float z) {
        last().pose.scale(x, y, z);
        // A non-uniform scale multiplies the normal matrix by the plain reciprocals, whereas the
        // game's PoseStack also multiplies them by the inverse cube root of their product.
        if (x != y || y != z) last().normal.scale(1F / x, 1F / y, 1F / z);
        else if (x < 0) last().normal.scale(-1F);
    }

    public void m_252781_(Quaternionf q) { last().pose.rotate(q); last().normal.rotate(q); }

    public int depth() { return poses.size(); }

    public record Pose(Matrix4f pose, Matrix3f normal) {
        public Matrix4f m_252922_() { return pose; }

        public Matrix3f m_252943_() { return normal; }
    }
}
