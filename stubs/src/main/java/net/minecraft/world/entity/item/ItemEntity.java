// Stand-in for Minecraft's ItemEntity (net.minecraft.world.entity.item): a stack lying or flying in the
// level; falls, drags, is picked up by a player within reach once its pickup delay is over, despawns
// after 6000 ticks.
package net.minecraft.world.entity.item;

import java.util.UUID;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import org.jetbrains.annotations.Nullable;

public class ItemEntity extends Entity {
    private ItemStack item = ItemStack.f_41583_;
    private int pickupDelay;
    private int age;
    /** Stand-in: the thrower's UUID when the stack was dropped with the thrower's name. */
    @Nullable public UUID thrower;

    public ItemEntity(EntityType<? extends ItemEntity> type, Level level) {
        super(type, level);
    }

    /** A stack at a position with a small random motion (as the real constructor gives). */
    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
        this(level, x, y, z, stack, 0, 0, 0);
        m_20334_(f_19796_.m_188500_() * 0.2 - 0.1, 0.2, f_19796_.m_188500_() * 0.2 - 0.1);
    }

    public ItemEntity(Level level, double x, double y, double z, ItemStack stack, double dx, double dy, double dz) {
        this(EntityType.f_20461_, level);
        m_6034_(x, y, z);
        m_20334_(dx, dy, dz);
        m_32045_(stack);
    }

    @Override protected void m_8097_() {}

    /** getItem */
    public ItemStack m_32055_() { return item; }
    /** setItem */
    public void m_32045_(ItemStack stack) { this.item = stack; }
    /** setDefaultPickUpDelay */
    public void m_32061_() { pickupDelay = 10; }
    /** setPickUpDelay */
    public void m_32010_(int ticks) { pickupDelay = ticks; }
    /** Stand-in: ticks left before it can be picked up. */
    public int pickupDelay() { return pickupDelay; }

    @Override
    public void m_8119_() {
        if (item.m_41619_()) { m_146870_(); return; }
        super.m_8119_();
        if (pickupDelay > 0 && pickupDelay != 32767) pickupDelay--;
        if (m_20069_()) m_20256_(m_20184_().m_82542_(0.99, 0.99, 0.99).m_82520_(0.0, m_20184_().f_82480_ < 0.06 ? 5.0e-4 : 0.0, 0.0));
        else m_20256_(m_20184_().m_82520_(0.0, -0.04, 0.0));
        m_6478_(MoverType.SELF, m_20184_());
        float friction = m_20096_() ? 0.98f * 0.6f : 0.98f;
        m_20256_(m_20184_().m_82542_(friction, 0.98, friction));
        if (!m_9236_().f_46443_) {
            if (pickupDelay == 0) tryPickup();
            if (age != -32768) age++;
            if (age >= 6000) m_146870_();
        }
    }

    private void tryPickup() {
        for (Player player : m_9236_().m_6907_()) {
            if (player.m_213877_() || !player.m_6084_()) continue;
            double dx = Math.abs(player.m_20185_() - m_20185_()), dz = Math.abs(player.m_20189_() - m_20189_());
            double dy = m_20186_() - player.m_20186_();
            if (dx <= 1.0 + 0.3 + 0.125 && dz <= 1.0 + 0.3 + 0.125 && dy >= -0.5 - 0.25 && dy <= 1.8 + 0.5) {
                m_6123_(player);
                if (item.m_41619_()) return;
            }
        }
    }

    /** playerTouch: the player takes what fits; an emptied stack is discarded. */
    public void m_6123_(Player player) {
        if (m_9236_().f_46443_ || pickupDelay > 0) return;
        player.m_150109_().m_36054_(item);
        if (item.m_41619_()) m_146870_();
    }
}
