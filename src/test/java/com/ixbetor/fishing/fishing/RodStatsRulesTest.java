/*
 * Checks the arithmetic behind rod stats: how hook, reel and bait on a rod combine with the tier's
 * base values, how enchantments, the angler's luck effect and the Luck attribute add at cast time,
 * and how the escape chance falls by tier and clamps. TackleData.resolve gives the rod-only stats,
 * while resolveStats adds the player's part.
 */
package com.ixbetor.fishing.fishing;

import static org.junit.jupiter.api.Assertions.*;

import com.ixbetor.fishing.TestHost;
import com.ixbetor.fishing.fishing.tackle.BaitType;
import com.ixbetor.fishing.fishing.tackle.HookType;
import com.ixbetor.fishing.fishing.tackle.ReelType;
import com.ixbetor.fishing.fishing.tackle.TackleData;
import com.ixbetor.fishing.registry.ModEffects;
import com.ixbetor.fishing.registry.ModItems;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantments;
import org.junit.jupiter.api.Test;

/** The rules the cast and the escape roll rest on: tackle folded into the tier, the player's part, the escape chance. */
class RodStatsRulesTest {
    static ItemStack rod(RodTier tier) {
        // Starts the shared server first, so the RODS registry entries exist before get() is
        // called.
        TestHost.server();
        return new ItemStack(ModItems.RODS.get(tier).get());
    }

    @Test
    void tackleFoldsIntoTheTier() {
        ItemStack master = rod(RodTier.MASTER);
        TackleData.setHook(master, HookType.WIDE);
        TackleData.setReel(master, ReelType.BRASS);
        TackleData.addBaitItems(master, BaitType.ROE, 1, 16);
        // The expected values are written as the sums and products they come from: additive parts
        // such as 0.05 + 0.04 + 0.03 are summed, and multipliers such as 0.9f * 0.95f are
        // multiplied.
        assertEquals(new RodStats(4, 3, 0.05f + 0.04f + 0.03f, 0.9f * 0.95f, 4, 0.9f * 0.7f, 0.02f, 0f, false, false, false, "roe_bait"),
                TackleData.resolve(RodTier.MASTER, master));
        ItemStack willow = rod(RodTier.WILLOW);
        TackleData.setHook(willow, HookType.TREBLE);
        // The treble hook alone, with no bait, gives the baseline the bait checks below compare
        // against.
        RodStats bare = TackleData.resolve(RodTier.WILLOW, willow);
        assertEquals(1.15f, bare.waitTimeMultiplier(), 1e-6); // no bait stretches the wait
        assertEquals(0.1f, bare.doubleCatchChance(), 1e-6);
        assertEquals(1.05f, bare.speedMultiplier(), 1e-6);
        TackleData.addBaitItems(willow, BaitType.ENDER, 1, 16);
        // One ender bait item gives six bites, and a seventh consume fails.
        for (int i = 0; i < 6; i++) assertTrue(TackleData.consumeBait(willow));
        assertFalse(TackleData.consumeBait(willow));
        assertEquals(bare, TackleData.resolve(RodTier.WILLOW, willow)); // spent bait gives nothing
    }

    @Test
    void castStatsAddEnchantmentsEffectAndLuck() {
        ItemStack willow = rod(RodTier.WILLOW);
        willow.m_41663_(Enchantments.f_44956_, 3); // lure
        willow.m_41663_(Enchantments.f_44955_, 2); // luck of the sea
        var p = new ServerPlayer(TestHost.server(), TestHost.server().m_129783_(), "Caster");
        p.m_7292_(new MobEffectInstance(ModEffects.ANGLERS_LUCK.get(), 600, 1));
        p.m_21051_(Attributes.f_22286_).m_22100_(2.5);
        RodStats s = ((ModFishingRodItem) willow.m_41720_()).resolveStats(p, willow);
        // Three lure levels give a 0.06 zone bonus.
        assertEquals(0.06f, s.zoneBonus(), 1e-6);
        // The last term is the Luck attribute: 2.5 counts as 2, and the assertion below shows 9
        // capped at 3.
        assertEquals(2 + 2 + 2, s.luck());
        // The unbaited willow's 1.15 wait multiplier is multiplied by 0.85 once for each of the
        // three lure levels.
        assertEquals(1.15f * (float) Math.pow(0.85, 3), s.waitTimeMultiplier(), 1e-6);
        p.m_21051_(Attributes.f_22286_).m_22100_(9);
        assertEquals(2 + 2 + 3, ((ModFishingRodItem) willow.m_41720_()).resolveStats(p, willow).luck()); // the Luck bridge caps at 3
    }

    @Test
    void escapeChanceFallsWithTierAndClamps() {
        // The escape chance starts at 0.10 for tier index 0 and falls linearly by 0.08 over nine
        // steps. Index 4 gives 0.10 - 4 * 0.08 / 9, about 0.064, and index 12 clamps to 0.02.
        assertEquals(0.10f, RodTier.escapeChance(0), 1e-6);
        assertEquals(0.10f, RodTier.WILLOW.escapeChance(), 1e-6);
        assertEquals(0.10f - 4 * 0.08f / 9, RodTier.CORAL.escapeChance(), 1e-6);
        assertEquals(0.02f, RodTier.LEVIATHAN.escapeChance(), 1e-6);
        assertEquals(0.02f, RodTier.escapeChance(12), 1e-6);
    }
}
