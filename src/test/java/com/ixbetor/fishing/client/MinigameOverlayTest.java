/*
 * Tests the fishing minigame overlay by sending start and result packets to a fresh player, then
 * ticking the client and checking what it draws. start() builds a MinigameConfig from the given
 * zone size, hit count, time limit and flag mask, stamps it with the level's current game time and
 * returns that time so later results can cite it. result() writes a result packet field by field
 * into a buffer. Drawing, ticking, fill lookups and colours come from the statically imported
 * ClientPresentationTest and ClientRun helpers. ClientMinigame is stopped after each test so that
 * a running game never carries over.
 */
package com.ixbetor.fishing.client;

import static com.ixbetor.fishing.client.ClientPresentationTest.*;
import static com.ixbetor.fishing.client.ClientRun.*;
import static com.ixbetor.fishing.network.packet.S2CMinigameResultPacket.Kind.*;
import static org.junit.jupiter.api.Assertions.*;

import com.ixbetor.fishing.TestHost;
import com.ixbetor.fishing.compat.ModCompat;
import com.ixbetor.fishing.fishing.minigame.MinigameConfig;
import com.ixbetor.fishing.network.ModNetwork;
import com.ixbetor.fishing.network.packet.S2CMinigameResultPacket;
import com.ixbetor.fishing.network.packet.S2CStartMinigamePacket;
import java.util.List;
import java.util.function.Predicate;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.GuiGraphics.Blit;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.fml.ModList;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Overlay rules: zones under modifiers, the minimap gap, ClientMinigame's results, banner fade and fail-safe. */
class MinigameOverlayTest {
    /**
     * This opaque red is used for the miss and lose text and for a failed pip; the fade check
     * later expects the same colour at alpha 0x7F.
     */
    static final int FAIL = 0xFFD95F5F;
    ServerPlayer player;

    int start(float zone, int hits, int time, int mask) {
        player = TestHost.freshPlayer();
        int t = (int) player.m_9236_().m_46467_();
        ModNetwork.sendTo(new S2CStartMinigamePacket(0, new MinigameConfig(zone, 0.25F, 0.05F, hits, time, 3, mask), 7L, t), player);
        return t;
    }

    void result(S2CMinigameResultPacket.Kind kind, int flags, int hit, int line, int t) {
        FriendlyByteBuf b = new FriendlyByteBuf();
        // The fields are written as the kind, one flags byte, then hit, line and time, and the
        // packet is built straight from this buffer.
        b.m_130068_(kind).writeByte(flags).m_130130_(hit).m_130130_(line).m_130130_(t);
        ModNetwork.sendTo(new S2CMinigameResultPacket(b), player);
    }

    static List<Blit> emotes() {
        // Only blits that use the cheer emote's texture are kept.
        return draw().all(Blit.class).stream().filter(b -> b.texture().equals(EmotePack.CHEER.texture())).toList();
    }

    static List<List<Integer>> zones(GuiGraphics g) {
        // Fills at x 17 start at the left edge of the track and are dropped, which leaves only the
        // zones, each kept as x1, x2 and colour.
        return fills(g, 8).stream().filter(f -> f.x1() != 17).map(f -> List.of(f.x1(), f.x2(), f.colour())).toList();
    }

    @AfterEach
    void stop() { ClientMinigame.stop(); }

    @Test
    void decoyStaysWhileTheRealZoneBlinksAndShrinks() {
        start(0.4F, 2, 90, 0b11100); // double zone, shrinking, invisible flash
        // Centres are fractions of a 118 px track that starts at x 17; a centre of 0.5, for
        // example, maps to 17 + 59 = 76.
        int r = 17 + (int) (ClientMinigame.zoneCentre() * 118), d = 17 + (int) (ClientMinigame.decoyCentre() * 118);
        int dim = 0x7F8FD694; // the decoy is a dim zone, not the water's colour
        // At the start only the decoy is drawn: an outer band 46 px wide and an inner core 10 px
        // wide, both in the dim colour.
        assertEquals(List.of(List.of(d - 23, d + 23, dim), List.of(d - 5, d + 5, dim)), zones(draw()));
        // After 18 ticks the outer bands have shrunk from 46 to 42 px while the cores stay at 10
        // px, and the real zone now shows in green with a gold core.
        tick(18);
        assertEquals(List.of(List.of(d - 21, d + 21, dim), List.of(d - 5, d + 5, dim),
                List.of(r - 21, r + 21, GREEN), List.of(r - 5, r + 5, GOLD)), zones(draw()));
    }

    @Test
    void emoteScatterKeepsOffTheSpiritWayMinimap() {
        start(0.3F, 2, 90, 0);
        int[] map = {338, 2, 478, 142}; // top right, 128 px, 8 px margin, 6 px pad, on 480x270
        List<Blit> free = emotes(), kept;
        // The mod is declared only while the second set of emotes is drawn, and compat is resolved
        // again in the finally block so it matches the list even if drawing throws.
        ModList.declare(ModCompat.SPIRIT_WAY);
        ModCompat.resolve();
        try {
            kept = emotes();
        } finally {
            ModList.undeclare(ModCompat.SPIRIT_WAY);
            ModCompat.resolve();
        }
        // This is a half-open rectangle overlap test, so an emote that only touches an edge does
        // not count.
        Predicate<Blit> over = b -> b.x() < map[2] && b.x() + b.width() > map[0] && b.y() < map[3] && b.y() + b.height() > map[1];
        // Without the mod, six emotes scatter and at least one overlaps the rectangle; with the
        // mod present, five are drawn and none overlap it.
        assertEquals(List.of(6, true, 5, false), List.of(free.size(), free.stream().anyMatch(over), kept.size(), kept.stream().anyMatch(over)));
    }

    @Test
    void resultsDriveCheerPipsBannerFadeAndFailSafe() {
        int t = start(0.3F, 3, 20, 0);
        // A PROGRESS result with flags 3 shows "perfect" in gold at scale 2, turns the first of
        // the six pips green and colours the fill at 7 gold.
        result(PROGRESS, 3, 1, 3, t);
        GuiGraphics g = draw();
        assertEquals(List.of(phrase("perfect"), GOLD), text(g));
        assertEquals(2F, g.all(GuiGraphics.Text.class).get(0).scale());
        assertEquals(List.of(GREEN, DEEP, DEEP, PARCHMENT, PARCHMENT, PARCHMENT), fills(g, 27).stream().map(f -> f.colour()).toList());
        assertEquals(GOLD, fills(g, 7).get(0).colour());
        tick(6);
        // A PROGRESS result with flags 0, sent six ticks later, switches the banner to "miss" and
        // turns the sixth pip red.
        result(PROGRESS, 0, 1, 2, t);
        g = draw();
        assertEquals(List.of(phrase("miss"), FAIL), text(g));
        assertEquals(FAIL, fills(g, 27).get(5).colour());
        // The time limit is 20, so the fail-safe falls at 20 + 40 = 60 ticks: after 6 + 54 = 60
        // ticks the game is still running, and one more tick stops it.
        tick(54);
        assertTrue(ClientMinigame.isActive()); // the fail-safe stops a game 40 ticks past its limit
        tick(1);
        assertFalse(ClientMinigame.isActive());
        assertTrue(draw().drawn.isEmpty());

        // A result that arrives after the game has stopped still draws a banner; flags 2 | 8 show
        // "rescued" in gold.
        result(SUCCESS, 2 | 8, 3, 2, t);
        assertEquals(List.of(phrase("rescued"), GOLD), text(draw()));
        // A FAILURE result with all fields at zero shows "lose", and every emote drawn uses the
        // lose texture at full alpha.
        result(FAILURE, 0, 0, 0, 0);
        g = draw();
        assertEquals(List.of(phrase("lose"), FAIL), text(g));
        assertTrue(g.all(Blit.class).stream().allMatch(b -> b.texture().equals(EmotePack.LOSE.texture()) && b.alpha() == 1F));
        // After 44 ticks the banner's alpha has dropped to 0x7F and the emotes are at half alpha;
        // six more ticks, 50 in all, leave nothing drawn.
        tick(44);
        g = draw();
        assertEquals(0x7FD95F5F, text(g).get(1));
        assertTrue(g.all(Blit.class).stream().allMatch(b -> b.alpha() == 0.5F));
        tick(6);
        assertTrue(draw().drawn.isEmpty());
    }
}
