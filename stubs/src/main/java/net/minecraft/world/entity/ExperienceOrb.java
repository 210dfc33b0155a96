// Stand-in for Minecraft's ExperienceOrb (net.minecraft.world.entity): an experience value in the
// level; falls and is absorbed by a player within reach, despawns after 6000 ticks.
package net.minecraft.world.entity;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ExperienceOrb extends Entity {
    /** value */
    public int f_20770_;
    private int age;

    public ExperienceOrb(EntityType<? extends ExperienceOrb> type, Level level) {
        super(type, level);
    }

    public ExperienceOrb(Level level, double x, double y, double z, int value) {
        this(EntityType.f_20570_, level);
        m_6034_(x, y, z);
        m_146922_((float) (f_19796_.m_188500_() * 360.0));
        m_20334_((f_19796_.m_188500_() * 0.2 - 0.1) * 2.0, f_19796_.m_188500_() * 0.2 * 2.0, (f_19796_.m_188500_() * 0.2 - 0.1) * 2.0);
        this.f_20770_ = value;
    }

    @Override protected void m_8097_() {}

    /** getValue */
    public int m_20801_() { return f_20770_; }

    @Override
    public void m_8119_() {
        super.m_8119_();
        m_20256_(m_20184_().m_82520_(0.0, m_20069_() ? 0.0 : -0.03, 0.0));
        m_6478_(MoverType.SELF, m_20184_());
        m_20256_(m_20184_().m_82542_(0.98, 0.98, 0.98));
        if (m_9236_().f_46443_) return;
        for (Player player : m_9236_().m_6907_()) {
            if (!player.m_213877_() && player.m_6084_() && player.m_20280_(this) < 1.5 * 1.5) {
                m_6123_(player);
                return;
            }
        }
        if (++age >= 6000) m_146870_();
    }

    /** playerTouch: the player gains the value and the orb is gone. */
    public void m_6123_(Player player) {
        if (m_9236_().f_46443_ || m_213877_()) return;
        player.m_6756_(f_20770_);
        m_146870_();
    }
}
