/*
 * Checks the armour sets and what they do. Bonuses are expected to apply within one 16-tick server
 * slot. The lunar and leviathan sets must change the stats the rod resolves, and a coral helmet
 * must get a geo renderer. The set mask must count only four matching pieces, and bonus effects
 * must be renewed only once they run low. wear puts one piece of a set in every armour slot, and
 * each call replaces the set worn before.
 */
package com.ixbetor.fishing.sets;

import static org.junit.jupiter.api.Assertions.*;

import com.ixbetor.fishing.*;
import com.ixbetor.fishing.client.armor.*;
import com.ixbetor.fishing.fish.*;
import com.ixbetor.fishing.fishing.*;
import com.ixbetor.fishing.fishing.minigame.*;
import com.ixbetor.fishing.registry.*;
import net.minecraft.client.model.*;
import net.minecraft.server.level.*;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.minecraftforge.client.*;
import org.junit.jupiter.api.Test;

/** Full armour sets, their bonuses on the 16-tick slot, the rod bonuses and the geo helmet. */
class SetBonusTest {
    static void wear(ServerPlayer p, FishSet set) {
        // Each call overwrites all four armour slots, so a second call switches the player to the
        // new set completely.
        for (ArmorItem.Type t : ArmorItem.Type.values()) p.m_8061_(t.m_266308_(), new ItemStack(ModArmor.piece(set, t).get()));
    }

    @Test
    void fullMagmaSetGivesFireResistanceAndPutsOutFire() {
        ServerPlayer p = TestHost.freshPlayer();
        wear(p, FishSet.MAGMA);
        assertTrue(SetBonusHandler.hasFullSet(p, FishSet.MAGMA));
        p.m_20254_(20);
        // Sixteen ticks are one bonus slot, so the effect and the fire check must both have run by
        // the end of it.
        TestHost.server().tick(16);
        assertTrue(p.m_21023_(MobEffects.f_19607_));
        assertFalse(p.m_6060_());
        TestHost.server().logout(p);
        // Once the player has logged out, the mask read for them is 0.
        assertEquals(0, SetBonusHandler.maskOf(p));
        ItemStack helmet = new ItemStack(ModArmor.piece(FishSet.CORAL, ArmorItem.Type.HELMET).get());
        var model = assertInstanceOf(GeoPieceRenderer.class, ForgeHooksClient.getArmorModel(p, helmet, EquipmentSlot.HEAD, new HumanoidModel<>()));
        // The geo model resource is built from the set id and the piece type, here coral and
        // helmet.
        assertEquals("yurussfishing:geo/item/armor/coral_helmet.geo.json", model.getGeoModel().getModelResource(null).toString());
        assertSame(helmet, model.getCurrentStack());
        assertEquals(EquipmentSlot.HEAD, model.getCurrentSlot());
    }

    @Test
    void lunarAndLeviathanReachTheRod() {
        ServerPlayer p = TestHost.freshPlayer();
        var level = p.m_9236_();
        // The day time is saved and then restored in the finally block, so later tests see the
        // world as it was.
        long day = level.m_46468_();
        var rod = (ModFishingRodItem) ModItems.RODS.get(RodTier.WILLOW).get();
        ItemStack stack = new ItemStack(rod);
        RodStats plain = rod.resolveStats(p, stack);
        try {
            level.setDayTime(18000);
            wear(p, FishSet.LUNAR);
            // The lunar set adds 5 luck to the rod's resolved stats at this day time.
            assertEquals(plain.luck() + 5, rod.resolveStats(p, stack).luck());
            wear(p, FishSet.LEVIATHAN);
            RodStats lev = rod.resolveStats(p, stack);
            // Switching to leviathan takes away lunar's luck and instead adds 0.25 to the
            // double-catch chance.
            assertEquals(plain.luck(), lev.luck());
            assertEquals(plain.doubleCatchChance() + 0.25f, lev.doubleCatchChance(), 1e-6);
            var carp = FishData.byId("silver_carp");
            // The leviathan rod stats alone leave two hits for a silver carp; only when the set's
            // difficulty reduction is passed in does the count drop to one.
            assertEquals(2, MinigameConfig.forCatch(carp, lev).hitsRequired());
            assertEquals(1, MinigameConfig.forCatch(carp, lev, SetBonusHandler.difficultyReduction(p)).hitsRequired());
        } finally {
            level.setDayTime(day);
        }
    }

    @Test
    void maskNeedsAllFourPiecesOfOneSet() {
        ServerPlayer p = TestHost.freshPlayer();
        wear(p, FishSet.FROST);
        assertEquals(FishSet.FROST.bit(), SetBonusHandler.maskOf(p));
        // One boot from another set drops the mask to 0; a partial set gets no credit.
        p.m_8061_(EquipmentSlot.FEET, new ItemStack(ModArmor.piece(FishSet.BOG, ArmorItem.Type.BOOTS).get()));
        assertEquals(0, SetBonusHandler.maskOf(p));
        p.m_8061_(EquipmentSlot.FEET, ItemStack.f_41583_);
        assertEquals(0, SetBonusHandler.maskOf(p));
        // The armour values follow ArmorItem.Type order (helmet, chestplate, leggings, boots): 3,
        // 8, 6, 3.
        assertEquals(java.util.List.of(3, 8, 6, 3), java.util.Arrays.stream(ArmorItem.Type.values())
                .map(t -> ((ArmorItem) ModArmor.piece(FishSet.FROST, t).get()).m_40404_()).toList()); // the chestplate guards most
    }

    @Test
    void bonusesClearFreezeAndPoisonAndRenewEffectsOnlyWhenLow() {
        ServerPlayer p = TestHost.freshPlayer();
        wear(p, FishSet.FROST);
        p.m_146917_(100);
        TestHost.server().tick(16);
        // The frost set must bring the value set just above back to 0 within one slot.
        assertEquals(0, p.m_146888_());
        wear(p, FishSet.BOG);
        p.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 400));
        TestHost.server().tick(16);
        assertFalse(p.m_21023_(MobEffects.f_19614_));
        wear(p, FishSet.VOID);
        TestHost.server().tick(16);
        // The void effect's remaining duration is read after the first slot that applies it.
        int first = p.m_21124_(MobEffects.f_19591_).m_19557_();
        TestHost.server().tick(16);
        // One slot later it has only counted down by 16, so an effect that is still high is not
        // renewed.
        assertEquals(first - 16, p.m_21124_(MobEffects.f_19591_).m_19557_());
        TestHost.server().tick(16);
        // After another slot it is back at the first value, so it was renewed once it ran low.
        assertEquals(first, p.m_21124_(MobEffects.f_19591_).m_19557_());
    }
}
