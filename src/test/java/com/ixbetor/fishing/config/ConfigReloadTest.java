/*
 * Tests that server and client config values, once set and reloaded, change the game's live
 * behaviour. set() pairs each path with the value at the same index and reloads the spec once at
 * the end, so the paths and values must line up. Each test puts its values back in a finally
 * block, so a failing assertion does not leave the changed config behind for later tests.
 */
package com.ixbetor.fishing.config;

import static com.ixbetor.fishing.client.ClientRun.*;
import static org.junit.jupiter.api.Assertions.*;

import com.ixbetor.fishing.TestHost;
import com.ixbetor.fishing.client.ClientMinigame;
import com.ixbetor.fishing.fish.FishData;
import com.ixbetor.fishing.fish.FishItem;
import com.ixbetor.fishing.fishing.minigame.MinigameConfig;
import com.ixbetor.fishing.network.ModNetwork;
import com.ixbetor.fishing.network.packet.S2CStartMinigamePacket;
import java.util.Arrays;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.StandInLoader;
import org.junit.jupiter.api.Test;

/** Values set and reloaded are baked and drive the game; every value is put back. */
class ConfigReloadTest {

    /**
     * The order of each array is the order in which the tests pass their values to set().
     */
    static final String[] SERVER = {"gameplay.minigameEnabled", "gameplay.baseWaitTicksMin", "gameplay.baseWaitTicksMax"},
            CLIENT = {"overlay.scale", "overlay.offsetY", "overlay.highContrastZone", "overlay.showDifficultyNumbers",
                "feedback.soundVolume"};

    static void set(ForgeConfigSpec spec, String[] paths, Object... values) {
        // The loop runs by the number of paths, so passing fewer values than paths throws before
        // the reload.
        for (int i = 0; i < paths.length; i++) spec.set(paths[i], values[i]);
        StandInLoader.reloadConfig(spec);
    }

    @Test
    void minigameOffTurnsTheNextBiteIntoAnInstantCatch() {
        set(ServerConfig.SPEC, SERVER, false, 20, 20);
        try {
            ServerPlayer p = castAtPond("classic");
            // no game to win: the fish is in the bag within the wait of 20 ticks and the flight
            assertTrue(tickUntil(60, () -> Arrays.stream(p.m_150109_().f_35974_).anyMatch(s -> s.m_41720_() instanceof FishItem)));
        } finally {
            set(ServerConfig.SPEC, SERVER, true, 100, 600);
        }
    }

    @Test
    void clientValuesRescaleRecolourAndSilenceTheOverlay() {
        set(ClientConfig.SPEC, CLIENT, 2.0, 10, true, true, 0.0);
        try {
            ServerPlayer p = TestHost.freshPlayer();
            Minecraft mc = Minecraft.m_91087_();
            // The number of sounds already played is recorded so that any new sound would show up
            // as a difference.
            int sounds = mc.m_91106_().played.size();
            ModNetwork.sendTo(new S2CStartMinigamePacket(0, new MinigameConfig(0.3F, 0.25F, 0.05F, 2, 90, 2, 0), 1L,
                    (int) p.m_9236_().m_46467_()), p);
            GuiGraphics g = mc.renderGui(0F);
            var fills = g.all(GuiGraphics.Fill.class);
            assertEquals(List.of(122F, 117F), List.of(fills.get(0).sx1(), fills.get(0).sy1()));
            // With highContrastZone on, the third and fourth fills are pure green and white.
            assertEquals(List.of(0xFF00FF00, 0xFFFFFFFF), List.of(fills.get(2).colour(), fills.get(3).colour()));
            // With showDifficultyNumbers on, a "Lv" label shows the first species' difficulty.
            assertTrue(g.strings().contains("Lv " + FishData.byIndex(0).difficulty()));
            // With the volume at 0.0 no sound is added to the played list.
            assertEquals(sounds, mc.m_91106_().played.size());
        } finally {
            // The game is stopped before the values are restored so no overlay outlives the test.
            ClientMinigame.stop();
            set(ClientConfig.SPEC, CLIENT, 1.0, 0, false, false, 1.0);
        }
    }
}
