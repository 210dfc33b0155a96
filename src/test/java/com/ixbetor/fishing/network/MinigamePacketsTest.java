/*
 * Checks that each packet of the fishing loop survives an encode followed by a decode. trip writes
 * a packet into a fresh FriendlyByteBuf and reads it back through the packet's buffer constructor.
 * It then fails if any byte is left unread, so encode and decode must handle the same fields in
 * the same order. The start, result and journal-delta packets are compared field by field, and the
 * hook-attempt packet is compared by its encoded bytes.
 */
package com.ixbetor.fishing.network;

import static org.junit.jupiter.api.Assertions.*;

import com.ixbetor.fishing.fishing.minigame.MinigameConfig;
import com.ixbetor.fishing.fishing.minigame.MinigameModifier;
import com.ixbetor.fishing.fishing.minigame.MinigameSession;
import com.ixbetor.fishing.network.packet.C2SHookAttemptPacket;
import com.ixbetor.fishing.network.packet.S2CJournalDeltaPacket;
import com.ixbetor.fishing.network.packet.S2CMinigameResultPacket;
import com.ixbetor.fishing.network.packet.S2CStartMinigamePacket;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Function;
import net.minecraft.network.FriendlyByteBuf;
import org.junit.jupiter.api.Test;

/** The fishing loop's packets survive encode and decode, every field and flag in place. */
class MinigamePacketsTest {
    /**
     * Returns the decoded copy; the caller compares it with the original.
     */
    static <T> T trip(T msg, BiConsumer<T, FriendlyByteBuf> encode, Function<FriendlyByteBuf, T> decode) {
        FriendlyByteBuf buf = new FriendlyByteBuf();
        encode.accept(msg, buf);
        T out = decode.apply(buf);
        // Leftover bytes would mean the decoder read fewer fields than the encoder wrote.
        assertFalse(buf.isReadable());
        return out;
    }

    /**
     * Captures every byte the packet encodes, so two hook attempts can be compared without reading
     * their fields.
     */
    static byte[] bytes(C2SHookAttemptPacket msg) {
        FriendlyByteBuf buf = new FriendlyByteBuf();
        msg.encode(buf);
        return buf.readBytes(buf.readableBytes());
    }

    @Test
    void packetsRoundTrip() {
        // The modifier mask combines three flags, so the whole bit set must cross the buffer and
        // not just one flag.
        MinigameConfig cfg = new MinigameConfig(0.17f, 0.25f, 0.083f, 4, 150, 3,
                MinigameModifier.maskOf(List.of(MinigameModifier.DASH, MinigameModifier.SHRINKING, MinigameModifier.INVISIBLE_FLASH)));
        // A negative seed that is too large for an int, together with a start tick in the
        // millions, shows that neither value is narrowed or loses its sign on the way through.
        S2CStartMinigamePacket start = trip(new S2CStartMinigamePacket(5, cfg, -1234567890123L, 2_000_000),
                S2CStartMinigamePacket::encode, S2CStartMinigamePacket::new);
        assertEquals(5, start.speciesIndex);
        assertEquals(cfg, start.config);
        assertEquals(-1234567890123L, start.seed);
        assertEquals(2_000_000, start.startTick);

        MinigameSession session = new MinigameSession(5, cfg, 9, 777);
        // A PERFECT progress result sets both perfect and hit; hitIndex is expected to be 0,
        // lineLeft matches the config's 3, and attemptStartTick matches the session's 777.
        S2CMinigameResultPacket r = trip(S2CMinigameResultPacket.progress(MinigameSession.Outcome.PERFECT, session),
                S2CMinigameResultPacket::encode, S2CMinigameResultPacket::new);
        assertTrue(r.kind == S2CMinigameResultPacket.Kind.PROGRESS && r.perfect && r.hit && !r.timedOut && !r.rescued);
        assertEquals(List.of(0, 3, 777), List.of(r.hitIndex, r.lineLeft, r.attemptStartTick));
        // success(session, true) is expected to set rescued and hit but not perfect.
        r = trip(S2CMinigameResultPacket.success(session, true), S2CMinigameResultPacket::encode, S2CMinigameResultPacket::new);
        assertTrue(r.kind == S2CMinigameResultPacket.Kind.SUCCESS && r.rescued && r.hit && !r.perfect);
        // failure(true) is expected to carry timedOut with hit cleared.
        r = trip(S2CMinigameResultPacket.failure(true), S2CMinigameResultPacket::encode, S2CMinigameResultPacket::new);
        assertTrue(r.kind == S2CMinigameResultPacket.Kind.FAILURE && r.timedOut && !r.hit);

        S2CJournalDeltaPacket delta = trip(new S2CJournalDeltaPacket(3, 23.5f, 1.25f, true, false, true),
                S2CJournalDeltaPacket::encode, S2CJournalDeltaPacket::new);
        // The floats are compared with ==; 23.5 and 1.25 are exact in binary, so a float round
        // trip has to reproduce them bit for bit.
        assertTrue(delta.speciesIndex == 3 && delta.sizeCm == 23.5f && delta.weightKg == 1.25f);
        assertTrue(delta.firstTime && !delta.trophy && delta.perfect);

        C2SHookAttemptPacket attempt = new C2SHookAttemptPacket(123456, 0.42f);
        // The re-encoded copy must match the original byte for byte.
        assertArrayEquals(bytes(attempt), bytes(trip(attempt, C2SHookAttemptPacket::encode, C2SHookAttemptPacket::new)));
    }
}
