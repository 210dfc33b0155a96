/*
 * Runs one catch from cast to landing and checks what the client shows at each step. castAtPond
 * casts with a teal bobber, and ticks run until the hook shows a bite. The HUD drawn then is
 * compared with positions computed from ClientMinigame's zone, slider and config values, and the
 * bobber and line come from a recorded render. The loop then presses the hook key until the
 * minigame ends. The test finally checks the win banner, the emote blits, the settled bobber, and
 * the new-species toast, which disappears once the clock moves 4000 ms ahead.
 */
package com.ixbetor.fishing.client;

import static com.ixbetor.fishing.client.ClientRun.*;
import static java.util.Collections.frequency;
import static org.junit.jupiter.api.Assertions.*;

import com.ixbetor.fishing.IxbetorFishing;
import com.ixbetor.fishing.TestHost;
import com.ixbetor.fishing.fish.FishData;
import com.ixbetor.fishing.fish.FishSpecies;
import com.ixbetor.fishing.fishing.CustomFishingHook;
import com.ixbetor.fishing.fishing.minigame.MinigameConfig;
import com.ixbetor.fishing.registry.ModItems;
import java.util.List;
import java.util.Map;
import java.util.Set;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.GuiGraphics.Fill;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.locale.Language;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

/** A bite drawn where ClientMinigame puts it, the bobber, the hook key landing the fish, banner and toast. */
class ClientPresentationTest {
    /**
     * ARGB colours the assertions look for: GREEN for the zone fill, DEEP and PARCHMENT for the
     * two kinds of pip, and GOLD for the banner text.
     */
    static final int GREEN = 0xFF8FD694, DEEP = 0xFF4A6F8A, PARCHMENT = 0xFFF7E3C3, GOLD = 0xFFFFD966;

    /**
     * Averages the y of every vertex in the first buffer the recording's map yields. The test
     * reads it as the bobber quad's height.
     */
    static double quadY(MultiBufferSource.Recording buf) {
        return buf.buffers.values().iterator().next().vertices.stream().mapToDouble(v -> v.pos().y).average().orElseThrow();
    }

    @Test
    void biteDrawnThenCaughtWithBannerAndToast() {
        Minecraft mc = Minecraft.m_91087_();
        // The toasts are cleared so the single toast counted later must be this catch's.
        mc.m_91300_().toasts.clear();
        ServerPlayer p = castAtPond("teal");
        CustomFishingHook hook = (CustomFishingHook) p.f_36083_;
        assertTrue(mc.f_91066_.keyMappings.containsAll(List.of(KeyBindings.HOOK, KeyBindings.JOURNAL)));
        assertTrue(tickUntil(1000, hook::isBiteVisual));
        assertTrue(ClientMinigame.isActive());
        MinigameConfig cfg = ClientMinigame.config();
        FishSpecies species = ClientMinigame.species();
        Language lang = Language.m_128107_();
        // A one-key language swaps in "[%s]" for the press prompt, so the drawn string can be
        // matched exactly against the hook key's name. The old language is restored right after
        // the draw.
        Language.m_128114_(Language.of(Map.of("gui.yurussfishing.minigame.press", "[%s]")));
        GuiGraphics g = draw();
        Language.m_128114_(lang);

        // The bar spans 118 pixels from x 17, and the half-width is at least 1. For example, zone
        // width 0.2 and centre 0.5 give half 11 and mid 76, so the green fill runs from 65 to 87.
        // The slider fill on row 6 starts 2 pixels earlier, at 15.
        int half = Math.max(1, (int) (ClientMinigame.zoneWidth() * 118 * 0.5F)), mid = 17 + (int) (ClientMinigame.zoneCentre() * 118);
        Fill zone = fills(g, 8).stream().filter(f -> f.colour() == GREEN).findFirst().orElseThrow();
        assertEquals(List.of(mid - half, mid + half), List.of(zone.x1(), zone.x2()));
        assertEquals(15 + (int) (ClientMinigame.sliderPosition(0F) * 118), fills(g, 6).get(0).x1());
        // On row 27 the test expects one DEEP pip per required hit and one PARCHMENT pip per point
        // of line strength.
        var pips = fills(g, 27).stream().map(Fill::colour).toList();
        assertEquals(List.of(cfg.hitsRequired(), cfg.lineStrength()), List.of(frequency(pips, DEEP), frequency(pips, PARCHMENT)));
        assertTrue(g.strings().contains("[" + KeyBindings.HOOK.m_90863_().getString() + "]"));

        var buf = render(hook);
        // While biting, the teal bobber is one 4-vertex quad near y -0.09. The line has 17
        // vertices, from 0.25 above the hook to a tip whose z offset matches the angler's, and
        // there are only these two buffers.
        assertEquals(4, buf.buffers.get(RenderType.m_110452_(IxbetorFishing.id("textures/entity/bobber/teal.png"))).vertices.size());
        assertEquals(-0.09, quadY(buf), 0.05);
        var line = buf.buffers.get(RenderType.m_173247_()).vertices;
        assertEquals(List.of(2, 17), List.of(buf.buffers.size(), line.size()));
        assertEquals(new Vector3f(0, 0.25F, 0), line.get(0).pos());
        assertEquals(p.m_20189_() - hook.m_20189_(), line.get(16).pos().z, 1.0); // the rod tip, by the angler

        // Runs for at most 600 ticks. The key is pressed only on a tick when it is up and the
        // slider is within 30% of the zone width of the centre, so each press is a new press
        // inside the zone, released on the next tick.
        for (int i = 0; i < 600 && ClientMinigame.isActive(); i++) {
            TestHost.server().tick();
            KeyBindings.HOOK.setDown(!KeyBindings.HOOK.m_90857_()
                    && Math.abs(ClientMinigame.sliderPosition(0F) - ClientMinigame.zoneCentre()) < ClientMinigame.zoneWidth() * 0.3F);
            mc.tick();
        }
        // The key is released so its state does not carry over into later tests.
        KeyBindings.HOOK.setDown(false);
        assertTrue(Set.of("win", "perfect").contains(ClientMinigame.bannerKey()));
        g = draw();
        // The banner must be the translated win or perfect phrase in GOLD, with six WIN emote
        // blits, and the bobber must then sit at y 0.
        assertEquals(List.of(phrase(ClientMinigame.bannerKey()), GOLD), text(g));
        assertEquals(6, g.all(GuiGraphics.Blit.class).stream().filter(b -> b.texture().equals(EmotePack.WIN.texture())).count());
        assertEquals(0.0, quadY(render(hook)), 1e-6);

        assertEquals(1, mc.m_91300_().toasts.size());
        g = mc.renderToasts();
        // The toast shows the new-species title and the fish's item name, with the species' raw
        // fish item as its icon.
        assertEquals(List.of(Component.m_237115_("toast.yurussfishing.new_species").getString(),
                Component.m_237115_("item.yurussfishing.fish_" + species.id()).getString()), g.strings());
        assertEquals(ModItems.rawFor(FishData.indexOf(species.id())), g.all(GuiGraphics.Item.class).get(0).stack().m_41720_());
        mc.millis += 4000;
        mc.renderToasts();
        assertTrue(mc.m_91300_().toasts.isEmpty());
    }
}
