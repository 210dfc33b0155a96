/*
 * Carries one catch result from server to client and applies it to the client journal. encode
 * writes the index, size, weight and then a flags byte, and the buffer constructor reads them back
 * in that same order. handle queues ClientJournal.applyDelta onto the main thread and runs it only
 * on a client distribution.
 */
package com.ixbetor.fishing.network.packet;

import com.ixbetor.fishing.client.ClientJournal;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

/**
 * S2C: a single catch outcome for the client journal. The payload carries a
 * species index, size, weight and three flags packed into one byte.
 */
public class S2CJournalDeltaPacket {

    public final int speciesIndex;
    public final float sizeCm;
    public final float weightKg;
    public final boolean firstTime;
    public final boolean trophy;
    public final boolean perfect;

    public S2CJournalDeltaPacket(int speciesIndex, float sizeCm, float weightKg,
                                 boolean firstTime, boolean trophy, boolean perfect) {
        this.speciesIndex = speciesIndex;
        this.sizeCm = sizeCm;
        this.weightKg = weightKg;
        this.firstTime = firstTime;
        this.trophy = trophy;
        this.perfect = perfect;
    }

    public S2CJournalDeltaPacket(FriendlyByteBuf buf) {
        this.speciesIndex = buf.m_130242_();
        this.sizeCm = buf.readFloat();
        this.weightKg = buf.readFloat();
        // Bits 1, 2 and 4 hold firstTime, trophy and perfect; for example a byte of 6 decodes to
        // firstTime false, trophy true and perfect true.
        int flags = buf.readByte();
        this.firstTime = (flags & 1) != 0;
        this.trophy = (flags & 2) != 0;
        this.perfect = (flags & 4) != 0;
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130130_(speciesIndex);
        buf.writeFloat(sizeCm);
        buf.writeFloat(weightKg);
        buf.writeByte((firstTime ? 1 : 0) | (trophy ? 2 : 0) | (perfect ? 4 : 0));
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context c = ctx.get();
        // The work is queued rather than run directly because the handler runs off the main
        // thread; the DistExecutor wrapper keeps the client-only class from being loaded on a
        // dedicated server.
        c.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
            () -> () -> ClientJournal.applyDelta(this)));
        c.setPacketHandled(true);
    }
}
