/*
 * Tests eating raw and cooked fish against the nutrition, saturation and effects in the species
 * data. eat() puts one item in the main hand, calls m_7203_ on it and checks the main-hand stack
 * afterwards. The test then reloads a test data folder with different values and restores the
 * server's resources in a finally block.
 */
package com.ixbetor.fishing.fish;

import static org.junit.jupiter.api.Assertions.*;

import com.ixbetor.fishing.TestHost;
import com.ixbetor.fishing.registry.ModItems;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;

/** Eating raw and cooked fish feeds the player by the species data, rebuilt after a reload. */
class FishFoodTest {
    static void eat(ServerPlayer player, Item item) {
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(item));
        item.m_7203_(player.m_9236_(), player, InteractionHand.MAIN_HAND);
        assertTrue(player.m_21205_().m_41619_());
    }

    @Test
    void rawGivesAThirdCookedTheFullFoodAndEffects() {
        var server = TestHost.server();
        ServerPlayer player = TestHost.freshPlayer();
        var food = player.m_36324_();
        // Food starts at 10 so that the raw and cooked gains can be read directly.
        food.m_38705_(10);
        int magma = FishData.indexOf("magma_snapper"); // nutrition 8, saturation 0.8, fire resistance 120 s when cooked
        eat(player, ModItems.rawFor(magma));
        // Raw fish gives 2 of the 8 nutrition: 10 + 2 = 12.
        assertEquals(12, food.m_38702_());
        // Saturation grows by nutrition times the modifier times 2; the raw modifier is 0.8 x 0.4
        // = 0.32, so the gain is 2 x 0.32 x 2 = 1.28 on top of 5.
        assertEquals(5 + 2 * 0.8f * 0.4f * 2, food.m_38722_(), 1e-4);
        assertFalse(player.m_21023_(MobEffects.f_19607_));
        eat(player, ModItems.cookedFor(magma));
        // The cooked fish's 8 would reach exactly 20.
        assertEquals(20, food.m_38702_());
        // Cooked adds 8 x 0.8 x 2 = 12.8, so the total is 5 + 1.28 + 12.8 = 19.08.
        assertEquals(5 + 2 * 0.32f * 2 + 8 * 0.8f * 2, food.m_38722_(), 1e-4);
        var effect = player.m_21124_(MobEffects.f_19607_);
        // The effect lasts 2400 ticks, which is 120 s at 20 ticks a second, at amplifier 0.
        assertEquals(2400, effect.m_19557_());
        assertEquals(0, effect.m_19564_());
        try {
            SpeciesDataTest.reloadTestFolder(); // magma_snapper with nutrition 12 and no effects
            food.m_38705_(0);
            eat(player, ModItems.cookedFor(0));
            assertEquals(12, food.m_38702_());
        } finally {
            // The original resources are reloaded even if an assertion fails.
            server.reloadResources();
        }
    }
}
