/*
 * Carries a whole journal as one CompoundTag. The server builds it from serializeNBT, encode
 * writes the tag, and the buffer constructor reads it back. handle queues ClientJournal.replace
 * with the tag, but only on a client dist.
 */
package com.ixbetor.fishing.network.packet;

import com.ixbetor.fishing.client.ClientJournal;

import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

/**
 * S2C: the player's whole journal, as its NBT. The client replaces its copy with it.
 */
public class S2CJournalSyncPacket {

    private final CompoundTag data;

    public S2CJournalSyncPacket(CompoundTag data) {
        this.data = data;
    }

    public S2CJournalSyncPacket(FriendlyByteBuf buf) {
        // Reads back exactly the one tag that encode writes, so the two must change together.
        this.data = buf.m_130260_();
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130079_(data);
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context c = ctx.get();
        // DistExecutor prevents ClientJournal from loading on a server. The supplier of a runnable
        // is the shape unsafeRunWhenOn expects.
        c.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
            () -> () -> ClientJournal.replace(data)));
        c.setPacketHandled(true);
    }
}
