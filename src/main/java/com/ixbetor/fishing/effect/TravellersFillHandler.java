package com.ixbetor.fishing.effect;

import com.ixbetor.fishing.registry.ModEffects;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodData;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * While Traveller's Fill is active, periodically removes part of the player's hunger
 * exhaustion; higher effect levels remove more.
 *
 * <p>Checked every 16 ticks on the server, staggered per player by entity id.
 */
public final class TravellersFillHandler {
    /** Exhaustion removed per pass at level 0, multiplied by (1 + amplifier). */
    private static final float REFUND_PER_PASS = 0.15F;

    /** Runs once every 16 ticks. */
    private static final int INTERVAL_MASK = 15;

    private TravellersFillHandler() {}

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Only the END phase continues, so the refund runs at most once per tick instead of once
        // per phase.
        if (event.phase != TickEvent.Phase.END) return;
        Player player = event.player;
        if (player.m_9236_().f_46443_) return;
        // Adding the entity id spreads players across the 16 ticks. Masking with 15 keeps values 0
        // to 15 even for a negative sum. Example: tick 35 plus id 13 is 48, and 48 & 15 = 0, so it
        // runs.
        if (((player.f_19797_ + player.m_19879_()) & INTERVAL_MASK) != 0) return;

        MobEffectInstance fill = player.m_21124_(ModEffects.TRAVELLERS_FILL.get());
        if (fill == null) return;

        FoodData food = player.m_36324_();
        float exhaustion = food.m_150380_();
        if (exhaustion > 0) {
            // Clamped at 0. Example: amplifier 2 removes 0.15 × 3 = 0.45 per pass.
            food.m_150378_(Math.max(0, exhaustion - REFUND_PER_PASS * (1 + fill.m_19564_())));
        }
    }
}
