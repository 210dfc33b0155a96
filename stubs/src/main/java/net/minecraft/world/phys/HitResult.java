// Stand-in for Minecraft's HitResult (net.minecraft.world.phys): where a ray or click hit.
package net.minecraft.world.phys;

public abstract class HitResult {
    /** location */
    protected final Vec3 f_82445_;

    protected HitResult(Vec3 location) { f_82445_ = location; }


    /** getType */
    public abstract Type m_6662_();

    public enum Type { MISS, BLOCK, ENTITY }
}
