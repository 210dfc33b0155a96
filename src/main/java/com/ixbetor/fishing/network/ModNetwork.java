/*
 * Sets up one Forge SimpleChannel for the mod and sends packets over it. register must run before
 * sendTo or sendToServer; until it has, channel is null and both send methods drop the packet
 * without error. register gives each message class an id from the nextId counter in call order, so
 * both sides must register the same classes in the same order for ids to match. Five message kinds
 * go server to client and two go client to server.
 */
package com.ixbetor.fishing.network;

import com.ixbetor.fishing.IxbetorFishing;
import com.ixbetor.fishing.network.packet.C2SHookAttemptPacket;
import com.ixbetor.fishing.network.packet.C2SOpenJournalPacket;
import com.ixbetor.fishing.network.packet.S2CJournalDeltaPacket;
import com.ixbetor.fishing.network.packet.S2CJournalSyncPacket;
import com.ixbetor.fishing.network.packet.S2CMinigameResultPacket;
import com.ixbetor.fishing.network.packet.S2CStartMinigamePacket;
import com.ixbetor.fishing.network.packet.S2CSyncSpeciesPacket;

import java.util.Optional;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * Registers and dispatches the mod's network packets, and owns the shared
 * {@link SimpleChannel}. Client and server must report the same protocol
 * version.
 */
public final class ModNetwork {

    /**
     * Both version predicates accept only this exact string, so a peer reporting any other
     * version, or none, fails the channel's version check.
     */
    private static final String PROTOCOL = "1";
    private static SimpleChannel channel;
    /**
     * Starts at 0 and advances once per registration, so the seven messages get ids 0 to 6 in the
     * order register lists them.
     */
    private static int nextId = 0;

    private ModNetwork() {}

    public static void register() {
        channel = NetworkRegistry.newSimpleChannel(
            IxbetorFishing.id("main"),
            () -> PROTOCOL,
            version -> PROTOCOL.equals(version),
            version -> PROTOCOL.equals(version)
        );

        // Adding a message anywhere but the end shifts the id of every message after it, and each
        // one is limited to the single direction given in its Optional.
        channel.registerMessage(nextId++, S2CSyncSpeciesPacket.class,
            S2CSyncSpeciesPacket::encode, S2CSyncSpeciesPacket::new,
            S2CSyncSpeciesPacket::handle, Optional.of(NetworkDirection.PLAY_TO_CLIENT));
        channel.registerMessage(nextId++, S2CStartMinigamePacket.class,
            S2CStartMinigamePacket::encode, S2CStartMinigamePacket::new,
            S2CStartMinigamePacket::handle, Optional.of(NetworkDirection.PLAY_TO_CLIENT));
        channel.registerMessage(nextId++, S2CMinigameResultPacket.class,
            S2CMinigameResultPacket::encode, S2CMinigameResultPacket::new,
            S2CMinigameResultPacket::handle, Optional.of(NetworkDirection.PLAY_TO_CLIENT));
        channel.registerMessage(nextId++, S2CJournalSyncPacket.class,
            S2CJournalSyncPacket::encode, S2CJournalSyncPacket::new,
            S2CJournalSyncPacket::handle, Optional.of(NetworkDirection.PLAY_TO_CLIENT));
        channel.registerMessage(nextId++, S2CJournalDeltaPacket.class,
            S2CJournalDeltaPacket::encode, S2CJournalDeltaPacket::new,
            S2CJournalDeltaPacket::handle, Optional.of(NetworkDirection.PLAY_TO_CLIENT));
        // The two client-to-server messages come last, taking ids 5 and 6.
        channel.registerMessage(nextId++, C2SHookAttemptPacket.class,
            C2SHookAttemptPacket::encode, C2SHookAttemptPacket::new,
            C2SHookAttemptPacket::handle, Optional.of(NetworkDirection.PLAY_TO_SERVER));
        channel.registerMessage(nextId++, C2SOpenJournalPacket.class,
            C2SOpenJournalPacket::encode, C2SOpenJournalPacket::new,
            C2SOpenJournalPacket::handle, Optional.of(NetworkDirection.PLAY_TO_SERVER));
    }

    public static void sendTo(Object packet, ServerPlayer player) {
        if (channel != null) {
            // The distributor targets only this one player's connection.
            channel.send(PacketDistributor.PLAYER.with(() -> player), packet);
        }
    }

    public static void sendToServer(Object packet) {
        if (channel != null) {
            channel.sendToServer(packet);
        }
    }
}
