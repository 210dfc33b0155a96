// Stand-in for Minecraft's FishingHook (net.minecraft.world.entity.projectile): the vanilla bobber,
// tied to its owner's fishing field; a small vanilla fishing loop (wait in water, nibble, retrieve
// posting Forge's ItemFishedEvent with one raw cod as the stand-in loot).
package net.minecraft.world.entity.projectile;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.ItemFishedEvent;
import org.jetbrains.annotations.Nullable;

public class FishingHook extends Projectile {
    /** hookedIn: the entity the bobber caught on, if any */
    @Nullable public Entity f_36081_;
    private final int luck;
    private final int lureSpeed;
    private int timeUntilHooked;
    private int nibble;
    private boolean inWater;

    public FishingHook(EntityType<? extends FishingHook> type, Level level) {
        this(type, level, 0, 0);
    }

    private FishingHook(EntityType<? extends FishingHook> type, Level level, int luck, int lureSpeed) {
        super(type, level);
        this.f_19811_ = true;
        this.luck = Math.max(0, luck);
        this.lureSpeed = Math.max(0, lureSpeed);
    }

    /** The vanilla throw: from the player's eyes along their look, with the owner's fishing set. */
    public FishingHook(Player owner, Level level, int luck, int lureSpeed) {
        this(EntityType.f_20533_, level, luck, lureSpeed);
        m_5602_(owner);
        float xRot = owner.m_146909_(), yRot = owner.m_146908_();
        double rad = Math.PI / 180.0;
        double cy = Math.cos(-yRot * rad - Math.PI), sy = Math.sin(-yRot * rad - Math.PI);
        double cx = -Math.cos(-xRot * rad), sx = Math.sin(-xRot * rad);
        m_7678_(owner.m_20185_() - sy * 0.3, owner.m_20188_(), owner.m_20189_() - cy * 0.3, yRot, xRot);
        Vec3 v = new Vec3(-sy, Math.max(-5.0, Math.min(5.0, -(sx / cx))), -cy);
        double len = v.m_82553_();
        v = v.m_82542_(0.6 / len + f_19796_.m_216328_(0.5, 0.0103365),
                0.6 / len + f_19796_.m_216328_(0.5, 0.0103365),
                0.6 / len + f_19796_.m_216328_(0.5, 0.0103365));
        m_20256_(v);
        f_19859_ = m_146908_();
        f_19860_ = m_146909_();
    }

    @Override protected void m_8097_() {}

    @Override
    public void m_5602_(@Nullable Entity owner) {
        super.m_5602_(owner);
        updateOwnerInfo(this);
    }

    private void updateOwnerInfo(@Nullable FishingHook hook) {
        Player player = m_37168_();
        if (player != null && (hook != null || player.f_36083_ == this)) player.f_36083_ = hook;
    }

    /** getPlayerOwner */
    @Nullable
    public Player m_37168_() { return m_19749_() instanceof Player p ? p : null; }


    /** Stand-in readers: the rod's luck and lure levels the hook was cast with. */
    public int luck() { return luck; }
    public int lureSpeed() { return lureSpeed; }

    /** Stand-in: ticks left in the nibble window (a fish is on while above zero). */
    public int nibble() { return nibble; }


    /** shouldStopFishing: the owner left, stopped holding a fishing rod, or went beyond 32 blocks. */
    private boolean shouldStopFishing(Player player) {
        boolean main = player.m_21205_().m_150930_(Items.f_42523_);
        boolean off = player.m_21206_().m_150930_(Items.f_42523_);
        if (!player.m_213877_() && player.m_6084_() && (main || off) && m_20280_(player) <= 1024.0) return false;
        m_146870_();
        return true;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        Player owner = m_37168_();
        if (owner == null) { m_146870_(); return; }
        if (!m_9236_().f_46443_ && shouldStopFishing(owner)) return;
        FluidState fluid = m_9236_().m_6425_(m_20183_());
        float height = fluid.m_205070_(FluidTags.f_13131_) ? fluid.m_76155_(m_9236_(), m_20183_()) : 0.0f;
        inWater = height > 0.0f;
        Vec3 motion = m_20184_();
        if (inWater) {
            double offset = m_20186_() + motion.f_82480_ - m_20183_().m_123342_() - height;
            if (Math.abs(offset) < 0.01) offset += Math.signum(offset) * 0.1;
            m_20334_(motion.f_82479_ * 0.9, motion.f_82480_ - offset * f_19796_.m_188501_() * 0.2, motion.f_82481_ * 0.9);
            if (!m_9236_().f_46443_) catchingFish();
        } else {
            m_20256_(motion.m_82520_(0.0, -0.03, 0.0));
        }
        m_6478_(MoverType.SELF, m_20184_());
        m_37283_();
        m_20090_();
        m_20256_(m_20184_().m_82490_(0.92));
    }

    private void catchingFish() {
        if (nibble > 0) {
            nibble--;
            if (nibble <= 0) timeUntilHooked = 0;
            return;
        }
        if (timeUntilHooked <= 0) {
            // This stub skips vanilla's lure and fish-approach stages and goes straight from this
            // wait to the nibble, with no particles or sky check along the way.
            timeUntilHooked = Math.max(1, 100 + f_19796_.m_188503_(500) - lureSpeed * 100);
            return;
        }
        int step = m_9236_().m_46758_(m_20183_().m_7494_()) && f_19796_.m_188501_() < 0.25f ? 2 : 1;
        timeUntilHooked -= step;
        if (timeUntilHooked <= 0) nibble = 20 + f_19796_.m_188503_(60);
    }

    /** checkCollision: the first other living entity within half a block hooks the bobber. */
    protected void m_37283_() {
        if (f_36081_ != null || m_9236_() == null) return;
        // This stub hooks any other living entity within half a block; vanilla hooks whatever
        // entity the bobber's flight path hits, living or not.
        for (Entity e : m_9236_().entities()) {
            if (e != this && e != m_19749_() && e.m_6084_() && e instanceof net.minecraft.world.entity.LivingEntity
                    && e.m_20280_(this) < 0.25) {
                f_36081_ = e;
                return;
            }
        }
    }

    /** retrieve: with a fish on, posts ItemFishedEvent and (unless cancelled) flings the loot to the
     * owner; returns the rod damage. The hook is discarded either way. */
    public int m_37156_(ItemStack rod) {
        Player player = m_37168_();
        if (m_9236_().f_46443_ || player == null || shouldStopFishing(player)) return 0;
        int damage = 0;
        if (f_36081_ != null) {
            damage = 5;
        } else if (nibble > 0) {
            List<ItemStack> loot = new ArrayList<>();
            // Vanilla rolls the catch from the fishing loot table with the hook's luck; this stub
            // always yields the same single item, and it awards no fishing stat or advancement
            // trigger.
            loot.add(new ItemStack(Items.f_42526_));
            ItemFishedEvent event = new ItemFishedEvent(loot, m_20096_() ? 2 : 1, this);
            MinecraftForge.EVENT_BUS.post(event);
            if (event.isCanceled()) {
                m_146870_();
                return event.getRodDamage();
            }
            for (ItemStack stack : loot) {
                ItemEntity item = new ItemEntity(m_9236_(), m_20185_(), m_20186_(), m_20189_(), stack);
                double dx = player.m_20185_() - m_20185_(), dy = player.m_20186_() - m_20186_(), dz = player.m_20189_() - m_20189_();
                item.m_20334_(dx * 0.1, dy * 0.1 + Math.sqrt(Math.sqrt(dx * dx + dy * dy + dz * dz)) * 0.08, dz * 0.1);
                m_9236_().m_7967_(item);
                m_9236_().m_7967_(new net.minecraft.world.entity.ExperienceOrb(m_9236_(), player.m_20185_(),
                        player.m_20186_() + 0.5, player.m_20189_() + 0.5, f_19796_.m_188503_(6) + 1));
            }
            damage = 1;
        }
        if (m_20096_()) damage = 2;
        m_146870_();
        return damage;
    }

    @Override
    public void m_142687_(RemovalReason reason) {
        updateOwnerInfo(null);
        super.m_142687_(reason);
    }
}
