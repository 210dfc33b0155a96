/*
 * Reports the outcome of a minigame attempt from server to client, where ClientMinigame.result
 * consumes it. The private constructor is reached only through three factories: progress copies a
 * session's counters after a non-final attempt, success copies them after the catch, and failure
 * zeroes them. Four booleans share one flags byte, and the kind and three ints follow in a fixed
 * order that encode and the buffer constructor must both keep.
 */
package com.ixbetor.fishing.network.packet;

import com.ixbetor.fishing.client.ClientMinigame;
import com.ixbetor.fishing.fishing.minigame.MinigameSession;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

/**
 * S2C: the minigame state after an attempt. Three shapes share one wire type:
 * {@link Kind#PROGRESS} (minigame continues), {@link Kind#SUCCESS} and
 * {@link Kind#FAILURE}.
 */
public class S2CMinigameResultPacket {

    public enum Kind { PROGRESS, SUCCESS, FAILURE }

    public final Kind kind;
    /** The attempt, or on success the whole session, was perfect. */
    public final boolean perfect;
    /** The attempt registered as a hit. */
    public final boolean hit;
    /** The session's current hit index. */
    public final int hitIndex;
    /** The session's remaining line. */
    public final int lineLeft;
    /**
     * Tick at which the session's current attempt began, copied from the session; zero on failure.
     */
    public final int attemptStartTick;
    /** FAILURE only: the minigame failed by timing out. */
    public final boolean timedOut;
    /** SUCCESS only: the catch was rescued. */
    public final boolean rescued;

    private S2CMinigameResultPacket(Kind kind, boolean perfect, boolean hit,
                                    int hitIndex, int lineLeft, int attemptStartTick,
                                    boolean timedOut, boolean rescued) {
        this.kind = kind;
        this.perfect = perfect;
        this.hit = hit;
        this.hitIndex = hitIndex;
        this.lineLeft = lineLeft;
        this.attemptStartTick = attemptStartTick;
        this.timedOut = timedOut;
        this.rescued = rescued;
    }

    public static S2CMinigameResultPacket progress(MinigameSession.Outcome outcome,
                                                   MinigameSession session) {
        // Both HIT and PERFECT count as hits while only PERFECT sets perfect; any other outcome
        // leaves both false.
        boolean hit = outcome == MinigameSession.Outcome.HIT
            || outcome == MinigameSession.Outcome.PERFECT;
        return new S2CMinigameResultPacket(Kind.PROGRESS,
            outcome == MinigameSession.Outcome.PERFECT, hit,
            session.hitIndex(), session.lineLeft(), session.attemptStartTick(),
            false, false);
    }

    /**
     * hit is always sent as true on success, and the counters are copied as they stand when the
     * catch ends.
     */
    public static S2CMinigameResultPacket success(MinigameSession session, boolean rescued) {
        return new S2CMinigameResultPacket(Kind.SUCCESS,
            // A rescued catch is never reported as perfect.
            !rescued && session.perfectAll(), true,
            session.hitIndex(), session.lineLeft(), session.attemptStartTick(),
            false, rescued);
    }

    /**
     * Failure carries no session, so hitIndex, lineLeft and attemptStartTick are sent as zero and
     * only timedOut varies.
     */
    public static S2CMinigameResultPacket failure(boolean timedOut) {
        return new S2CMinigameResultPacket(Kind.FAILURE, false, false, 0, 0, 0, timedOut, false);
    }

    public S2CMinigameResultPacket(FriendlyByteBuf buf) {
        this.kind = buf.m_130066_(Kind.class);
        // Bit values are perfect 1, hit 2, timedOut 4 and rescued 8; a rescued success gives 2
        // plus 8 = 10 with perfect clear whatever perfectAll returned.
        int flags = buf.readByte();
        this.perfect = (flags & 1) != 0;
        this.hit = (flags & 2) != 0;
        this.timedOut = (flags & 4) != 0;
        this.rescued = (flags & 8) != 0;
        // The three counters come after the flags byte, matching the order encode writes them.
        this.hitIndex = buf.m_130242_();
        this.lineLeft = buf.m_130242_();
        this.attemptStartTick = buf.m_130242_();
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130068_(kind);
        int flags = (perfect ? 1 : 0) | (hit ? 2 : 0)
            | (timedOut ? 4 : 0) | (rescued ? 8 : 0);
        buf.writeByte(flags);
        buf.m_130130_(hitIndex);
        buf.m_130130_(lineLeft);
        buf.m_130130_(attemptStartTick);
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context c = ctx.get();
        // Queued onto the main thread and run only on a client distribution, the same way the
        // other client-bound packets are handled.
        c.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
            () -> () -> ClientMinigame.result(this)));
        c.setPacketHandled(true);
    }
}
