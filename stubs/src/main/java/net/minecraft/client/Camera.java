// Stand-in for Minecraft's Camera (net.minecraft.client): yaw/pitch rotation and the near plane.
package net.minecraft.client;

import net.minecraft.world.phys.Vec3;

import org.joml.Quaternionf;
import org.joml.Vector3f;

public class Camera {
    public final Quaternionf rotation = new Quaternionf();


    public NearPlane m_167684_() {
        Minecraft mc = Minecraft.m_91087_();
        float h = (float) (Math.tan(Math.toRadians(mc.f_91066_.m_231837_().m_231551_()) / 2) * 0.05);
        // The aspect ratio comes from guiWidth and guiHeight here, where Minecraft uses the
        // window's pixel size.
        return new NearPlane(rotation.transform(new Vector3f(0, 0, 0.05F)), rotation.transform(new Vector3f(h * mc.guiWidth / mc.guiHeight, 0, 0)),
                rotation.transform(new Vector3f(0, h, 0)));
    }

    public record NearPlane(Vector3f forward, Vector3f left, Vector3f up) {
        public Vec3 m_167695_(float leftScale, float upScale) {
            Vector3f p = new Vector3f(forward).fma(upScale, up).fma(-leftScale, left);
            return new Vec3(p.x, p.y, p.z);
        }
    }
}
