package com.ixbetor.fishing.fishing;

import com.ixbetor.fishing.config.ServerConfig;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.event.entity.player.ItemFishedEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * While the minigame is enabled, catches made with a vanilla fishing rod are cancelled:
 * the rod takes 1 durability and the player gets an action-bar hint.
 * Runs at LOWEST priority so other handlers see the event first.
 */
public final class VanillaRodCompat {

    private VanillaRodCompat() {}

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onItemFished(ItemFishedEvent e) {
        if (!ServerConfig.minigameEnabled()) return;    // off switch → vanilla behaves vanilla
        Player player = e.getEntity();
        if (!(player instanceof ServerPlayer sp)) return;
        // The main hand is checked first. If neither hand holds a vanilla rod, for example a mod
        // rod made the catch, the event is left alone.
        ItemStack rod = player.m_21205_().m_150930_(Items.f_42523_)
                ? player.m_21205_() : player.m_21206_();
        if (!rod.m_150930_(Items.f_42523_)) return;
        // Durability is charged even though the catch is cancelled. This only runs for server
        // players.
        e.damageRodBy(1);
        e.setCanceled(true);
        sp.m_5661_(Component.m_237115_("message.yurussfishing.vanilla_rod")
                .m_130940_(ChatFormatting.GRAY), true);
    }
}
