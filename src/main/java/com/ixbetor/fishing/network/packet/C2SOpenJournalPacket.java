/*
 * A request packet with no payload: both constructors and encode do nothing. handle answers the
 * sending player with their journal NBT inside an S2CJournalSyncPacket.
 */
package com.ixbetor.fishing.network.packet;

import com.ixbetor.fishing.journal.JournalAccess;
import com.ixbetor.fishing.network.ModNetwork;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/**
 * C2S: the player asks for their journal. No payload; the server answers the sender with
 * {@link S2CJournalSyncPacket}.
 */
public class C2SOpenJournalPacket {

    public C2SOpenJournalPacket() {
    }

    public C2SOpenJournalPacket(FriendlyByteBuf buf) {
    }

    public void encode(FriendlyByteBuf buf) {
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context c = ctx.get();
        // The sender is read before the work is queued. It is null when the context has no sending
        // player, and the check inside the queued work then skips the reply.
        ServerPlayer player = c.getSender();
        c.enqueueWork(() -> {
            if (player != null) {
                JournalAccess.get(player).ifPresent(journal ->
                        ModNetwork.sendTo(new S2CJournalSyncPacket(journal.serializeNBT()), player));
            }
        });
        // The packet is marked handled at once, while the reply runs later on the main thread
        // through enqueueWork.
        c.setPacketHandled(true);
    }
}
