package com.ixbetor.fishing.network.packet;

import com.ixbetor.fishing.fishing.CustomFishingHook;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/**
 * C2S: the player made a hook attempt. Carries the client tick and the
 * timing-slider position; the server forwards the attempt to the player's
 * {@link CustomFishingHook}, if that is the hook they are using.
 */
public class C2SHookAttemptPacket {

    private final int clientTick;
    private final float sliderPos;

    public C2SHookAttemptPacket(int clientTick, float sliderPos) {
        this.clientTick = clientTick;
        this.sliderPos = sliderPos;
    }

    public C2SHookAttemptPacket(FriendlyByteBuf buf) {
        // Fields are read in the exact order encode writes them.
        this.clientTick = buf.m_130242_();
        this.sliderPos = buf.readFloat();
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130130_(clientTick);
        buf.writeFloat(sliderPos);
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context c = ctx.get();
        ServerPlayer player = c.getSender();
        // The queued work runs on the main thread. The attempt is ignored if there is no sender or
        // if the player's current hook is not a CustomFishingHook.
        c.enqueueWork(() -> {
            if (player != null
                    && player.f_36083_ instanceof CustomFishingHook hook) {
                hook.handleAttempt(player);
            }
        });
        c.setPacketHandled(true);
    }
}
