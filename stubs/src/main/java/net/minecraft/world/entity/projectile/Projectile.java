// Stand-in for Minecraft's Projectile (net.minecraft.world.entity.projectile): an entity with an owner
// and rotation that follows its motion.
package net.minecraft.world.entity.projectile;

import java.util.UUID;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import org.jetbrains.annotations.Nullable;

public abstract class Projectile extends Entity {
    @Nullable private Entity owner;
    @Nullable private UUID ownerUUID;

    protected Projectile(EntityType<? extends Projectile> type, Level level) {
        super(type, level);
    }

    /** setOwner */
    public void m_5602_(@Nullable Entity owner) {
        this.owner = owner;
        this.ownerUUID = owner == null ? null : owner.m_20148_();
    }

    /** getOwner */
    @Nullable
    public Entity m_19749_() { return owner; }

    /** Stand-in: the owner's UUID (kept even when the owner reference is gone). */
    @Nullable
    public UUID ownerUUID() { return ownerUUID; }

    /** updateRotation: turns the rotation a fifth of the way toward the motion's direction. */
    protected void m_20090_() {
        Vec3 v = m_20184_();
        double horizontal = v.m_165924_();
        m_146926_(lerpRotation(f_19860_, (float) (Math.atan2(v.f_82480_, horizontal) * (180.0 / Math.PI))));
        m_146922_(lerpRotation(f_19859_, (float) (Math.atan2(v.f_82479_, v.f_82481_) * (180.0 / Math.PI))));
    }

    protected static float lerpRotation(float from, float to) {
        while (to - from < -180.0f) from -= 360.0f;
        while (to - from >= 180.0f) from += 360.0f;
        return from + 0.2f * (to - from);
    }
}
