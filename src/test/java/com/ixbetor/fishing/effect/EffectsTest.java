/*
 * Tests two effects on a fresh player: Traveller's Fill is checked over two 16-tick spans against
 * the player's exhaustion, and Angler's Luck is checked through the values a willow rod's
 * resolveStats returns before and after the effect is added.
 */
package com.ixbetor.fishing.effect;

import static org.junit.jupiter.api.Assertions.*;

import com.ixbetor.fishing.*;
import com.ixbetor.fishing.fishing.*;
import com.ixbetor.fishing.registry.*;
import net.minecraft.server.level.*;
import net.minecraft.world.effect.*;
import net.minecraft.world.item.*;
import org.junit.jupiter.api.Test;

/** Traveller's Fill refunds exhaustion on the 16-tick slot; Angler's Luck widens the zone and adds luck. */
class EffectsTest {
    @Test
    void travellersFillAndAnglersLuck() {
        ServerPlayer p = TestHost.freshPlayer();
        p.m_7292_(new MobEffectInstance(ModEffects.TRAVELLERS_FILL.get(), 1000, 1));
        // Exhaustion starts at 2.0; after 16 ticks it reads 1.7, so 0.3 has been refunded.
        p.m_36399_(2.0f);
        TestHost.server().tick(16);
        assertEquals(1.7f, p.m_36324_().m_150380_(), 1e-5);
        // With only 0.1 left, the next refund brings it to 0 rather than below.
        p.m_36324_().m_150378_(0.1f);
        TestHost.server().tick(16);
        assertEquals(0f, p.m_36324_().m_150380_());

        var rod = (ModFishingRodItem) ModItems.RODS.get(RodTier.WILLOW).get();
        ItemStack stack = new ItemStack(rod);
        // The stats are read before the effect so they can serve as the baseline.
        RodStats plain = rod.resolveStats(p, stack);
        p.m_7292_(new MobEffectInstance(ModEffects.ANGLERS_LUCK.get(), 1000, 1));
        RodStats lucky = rod.resolveStats(p, stack);
        // At amplifier 1 the effect adds 0.06 to the zone bonus and 2 to luck.
        assertEquals(plain.zoneBonus() + 0.06f, lucky.zoneBonus(), 1e-6);
        assertEquals(plain.luck() + 2, lucky.luck());
    }
}
