// Stand-in for Minecraft's LightningBolt (net.minecraft.world.entity): a bolt that flashes for a few
// ticks and is gone; a visual-only bolt does no harm, a real one sets living entities nearby on fire.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class LightningBolt extends Entity {
    private int life = 2;
    private int flashes;
    private boolean visualOnly;

    public LightningBolt(EntityType<? extends LightningBolt> type, Level level) {
        super(type, level);
        this.f_19811_ = true;
        this.flashes = f_19796_.m_188503_(3) + 1;
    }

    @Override protected void m_8097_() {}

    /** setVisualOnly */
    public void m_20874_(boolean visualOnly) { this.visualOnly = visualOnly; }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (life == 2 && !visualOnly && !m_9236_().f_46443_) {
            for (Entity e : m_9236_().entities()) {
                if (e != this && e instanceof LivingEntity && e.m_20280_(this) < 9.0) e.m_20254_(8);
            }
        }
        life--;
        if (life < 0) {
            if (flashes == 0) m_146870_();
            else if (life < -f_19796_.m_188503_(10)) { flashes--; life = 1; }
        }
    }
}
