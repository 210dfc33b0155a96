/*
 * Tells the client to begin a minigame for one species, and ClientMinigame.start receives it on
 * the client main thread. encode writes the species index, the config through
 * MinigameConfig.write, the seed and the start tick, and the buffer constructor reads the same
 * fields in the same order.
 */
package com.ixbetor.fishing.network.packet;

import com.ixbetor.fishing.client.ClientMinigame;
import com.ixbetor.fishing.fishing.minigame.MinigameConfig;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

/**
 * S2C: starts the client minigame. Carries the species index, the minigame
 * config, the session seed and the tick the attempt clock starts from.
 */
public class S2CStartMinigamePacket {

    public final int speciesIndex;
    public final MinigameConfig config;
    public final long seed;
    public final int startTick;

    public S2CStartMinigamePacket(int speciesIndex, MinigameConfig config,
                                  long seed, int startTick) {
        this.speciesIndex = speciesIndex;
        this.config = config;
        this.seed = seed;
        this.startTick = startTick;
    }

    public S2CStartMinigamePacket(FriendlyByteBuf buf) {
        this.speciesIndex = buf.m_130242_();
        // The config sits between index and seed, so MinigameConfig.read must consume exactly the
        // bytes write emits or the seed and tick decode from the wrong position.
        this.config = MinigameConfig.read(buf);
        this.seed = buf.readLong();
        this.startTick = buf.m_130242_();
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130130_(speciesIndex);
        config.write(buf);
        buf.writeLong(seed);
        buf.m_130130_(startTick);
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context c = ctx.get();
        c.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
            () -> () -> ClientMinigame.start(this)));
        c.setPacketHandled(true);
    }
}
