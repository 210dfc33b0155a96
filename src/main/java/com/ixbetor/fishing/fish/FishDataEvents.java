package com.ixbetor.fishing.fish;

import com.ixbetor.fishing.network.ModNetwork;
import com.ixbetor.fishing.network.packet.S2CSyncSpeciesPacket;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.AddReloadListenerEvent;
import net.minecraftforge.event.OnDatapackSyncEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Event wiring for the species data: the reload listener, and sync to players.
 */
public final class FishDataEvents {
    private FishDataEvents() {}

    @SubscribeEvent
    public static void onAddReloadListener(AddReloadListenerEvent event) {
        // A new manager is registered each time the event fires.
        event.addListener(new FishSpeciesManager());
    }

    /**
     * Sends the full species set to the joining player, or to every online player when no single player is given.
     */
    @SubscribeEvent
    public static void onDatapackSync(OnDatapackSyncEvent event) {
        ServerPlayer target = event.getPlayer();
        if (target != null) {
            ModNetwork.sendTo(new S2CSyncSpeciesPacket(FishData.all()), target);
        } else {
            for (ServerPlayer player : event.getPlayerList().m_11314_()) {
                // Each player gets a separate packet, built from whatever set is installed when
                // that packet is constructed.
                ModNetwork.sendTo(new S2CSyncSpeciesPacket(FishData.all()), player);
            }
        }
    }
}
