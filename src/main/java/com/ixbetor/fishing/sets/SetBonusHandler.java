/*
 * Tracks which FishSet each player wears in full, as one int bit mask per player UUID. Armor-slot
 * equipment changes on the side where f_46443_ is false recompute the mask from all four armor
 * slots. Zero masks are removed rather than stored. Each player's end-of-tick event is throttled
 * to once per 16 ticks, staggered by UUID hash, and then renews short effects for the sets in the
 * mask. The query methods and logout read or clear the same map.
 */
package com.ixbetor.fishing.sets;

import it.unimi.dsi.fastutil.objects.Object2IntOpenHashMap;

import java.util.UUID;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingEquipmentChangeEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Tracks which full sets each player wears as a bit mask, recomputed on armor changes, and
 * periodically applies the matching bonuses on the server.
 */
public final class SetBonusHandler {
    private static final int REFRESH_INTERVAL = 16;
    /**
     * Effects are renewed once 30 or fewer ticks remain, so a 16-tick refresh never lets them
     * lapse. After a 60-tick grant, the first check sees 44 left and skips; the next sees 28 and
     * renews.
     */
    private static final int EFFECT_DURATION = 60;
    /**
     * Every read and write of this map synchronizes on the map itself.
     */
    private static final Object2IntOpenHashMap<UUID> MASKS = new Object2IntOpenHashMap<>();

    static {
        // A missing player reads as 0, meaning no full set, which is why zero masks can be
        // removed.
        MASKS.defaultReturnValue(0);
    }

    private SetBonusHandler() {
    }

    /**
     * For example, LEVIATHAN has ordinal 9, so it tests bit 512.
     */
    public static boolean hasFullSet(Player player, FishSet set) {
        return (maskOf(player) & set.bit()) != 0;
    }

    public static int maskOf(Player player) {
        synchronized (MASKS) {
            return MASKS.getInt(player.m_20148_());
        }
    }

    @SubscribeEvent
    public static void onEquipmentChange(LivingEquipmentChangeEvent event) {
        if (!(event.getEntity() instanceof Player player) || player.m_9236_().f_46443_) { return; }
        // Changes to hand slots return here without touching the mask.
        if (event.getSlot().m_20743_() != EquipmentSlot.Type.ARMOR) { return; }
        // The mask is computed outside the lock, since this step only reads the player's
        // equipment.
        int mask = computeMask(player);
        synchronized (MASKS) {
            if (mask == 0) {
                MASKS.removeInt(player.m_20148_());
            } else {
                MASKS.put(player.m_20148_(), mask);
            }
        }
    }

    @SubscribeEvent
    public static void onLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        synchronized (MASKS) {
            MASKS.removeInt(event.getEntity().m_20148_());
        }
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END || event.player.m_9236_().f_46443_) {
            return;
        }
        Player player = event.player;
        // Spread refreshes across ticks by player UUID.
        int slot = Math.floorMod(player.m_20148_().hashCode(), REFRESH_INTERVAL);
        if ((player.f_19797_ % REFRESH_INTERVAL) != slot) {
            return;
        }
        int mask = maskOf(player);
        if (mask == 0) {
            return;
        }
        applyBonuses(player, mask);
    }

    /**
     * Each slot holds one item, and wearsAll needs all four pieces from the same set, so at most
     * one bit is ever set. Full CORAL gives 1 and full VOID gives 16.
     */
    private static int computeMask(Player player) {
        int mask = 0;
        for (FishSet set : FishSet.all()) {
            if (wearsAll(player, set)) {
                mask |= set.bit();
            }
        }
        return mask;
    }

    private static boolean wearsAll(Player player, FishSet set) {
        for (EquipmentSlot slot : new EquipmentSlot[]{EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET}) {
            ItemStack stack = player.m_6844_(slot);
            // An empty or foreign item in any slot fails the check. The sets are compared by enum
            // identity.
            if (!(stack.m_41720_() instanceof ModArmorItem armour) || armour.set() != set) {
                return false;
            }
        }
        return true;
    }

    /**
     * The water state is read once per refresh. STORM and LEVIATHAN have no branch here; LEVIATHAN
     * only feeds the query methods below.
     */
    private static void applyBonuses(LivingEntity entity, int mask) {
        boolean inWater = entity.m_20069_();
        if ((mask & FishSet.CORAL.bit()) != 0) {
            add(entity, MobEffects.f_19608_, 0);
            if (inWater) {
                add(entity, MobEffects.f_19593_, 0);
            }
        }
        if ((mask & FishSet.ABYSSAL.bit()) != 0) {
            add(entity, MobEffects.f_19608_, 0);
            if (inWater) {
                add(entity, MobEffects.f_19611_, 0);
            }
        }
        if ((mask & FishSet.FROST.bit()) != 0) {
            entity.m_146917_(0);
        }
        if ((mask & FishSet.MAGMA.bit()) != 0) {
            add(entity, MobEffects.f_19607_, 0);
            // Also put out any fire.
            entity.m_20095_();
        }
        // The effect is removed only when it is present.
        if ((mask & FishSet.BOG.bit()) != 0 && entity.m_21023_(MobEffects.f_19614_)) {
            entity.m_21195_(MobEffects.f_19614_);
        }
        if ((mask & FishSet.JADE.bit()) != 0 && !inWater) {
            add(entity, MobEffects.f_19596_, 0);
        }
        if ((mask & FishSet.LUNAR.bit()) != 0 && entity.m_9236_().m_46462_()) {
            add(entity, MobEffects.f_19611_, 0);
        }
        if ((mask & FishSet.VOID.bit()) != 0) {
            add(entity, MobEffects.f_19591_, 0);
        }
    }

    private static void add(LivingEntity entity, MobEffect effect, int amplifier) {
        MobEffectInstance current = entity.m_21124_(effect);
        // The effect is replaced when it is absent, has 30 ticks or fewer left, or has a lower
        // amplifier. Otherwise a longer or stronger instance is left as it is.
        if (current == null || current.m_19557_() <= 30 || current.m_19564_() < amplifier) {
            entity.m_7292_(new MobEffectInstance(effect, EFFECT_DURATION, amplifier, true, false, false));
        }
    }

    /**
     * Returns 5 only with LUNAR worn and the level's m_46462_ check true, otherwise 0.
     */
    public static int fishingLuckBonus(Player player) {
        int mask = maskOf(player);
        int luck = 0;
        if ((mask & FishSet.LUNAR.bit()) != 0 && player.m_9236_().m_46462_()) {
            luck += 5;
        }
        return luck;
    }

    /**
     * Returns 1 with full LEVIATHAN, otherwise 0.
     */
    public static int difficultyReduction(Player player) {
        return (maskOf(player) & FishSet.LEVIATHAN.bit()) != 0 ? 1 : 0;
    }

    /**
     * Returns 0.25 with full LEVIATHAN, otherwise 0.
     */
    public static float doubleCatchBonus(Player player) {
        return (maskOf(player) & FishSet.LEVIATHAN.bit()) != 0 ? 0.25f : 0f;
    }
}
