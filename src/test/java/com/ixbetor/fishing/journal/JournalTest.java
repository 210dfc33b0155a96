/*
 * Drives one player's fishing journal from the server-side record to the client screen. Casts,
 * catches and an escape are written straight into the journal. The player is then logged out,
 * logged back in and respawned, and the counts must hold at each step. The client copy is cleared
 * before the screen is opened, first through the journal item and then through the J key, so
 * anything shown must have come from the server. A second test casts at a pond with the minigame
 * off and checks the whole minutes shown on the stats tab.
 */
package com.ixbetor.fishing.journal;

import static org.junit.jupiter.api.Assertions.*;

import com.ixbetor.fishing.TestHost;
import com.ixbetor.fishing.client.ClientJournal;
import com.ixbetor.fishing.client.ClientRun;
import com.ixbetor.fishing.client.KeyBindings;
import com.ixbetor.fishing.client.screen.JournalScreen;
import com.ixbetor.fishing.config.ServerConfig;
import com.ixbetor.fishing.fish.FishData;
import com.ixbetor.fishing.fish.FishSpecies;
import com.ixbetor.fishing.registry.ModItems;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.locale.Language;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fml.StandInLoader;
import org.junit.jupiter.api.Test;

/** Catches recorded on the server survive save, load and respawn and reach the journal screen by the item and by J. */
class JournalTest {

    /** Left-clicks the n-th tab (the screen is 480x270, its 256x200 panel centred). */
    static void tab(Minecraft mc, int n) { assertTrue(mc.f_91080_.m_6375_(112 + 63 * n + 5, 20, 0)); }

    @Test
    void journalTravelsFromServerToScreen() {
        var server = TestHost.server();
        ServerPlayer sp = TestHost.freshPlayer();
        // Junk is filtered out so that light and heavy are two real species; this needs at least
        // two non-junk species in FishData.
        List<FishSpecies> fish = FishData.all().stream().filter(s -> !s.isJunk()).toList();
        String light = fish.get(0).id(), heavy = fish.get(1).id();
        IFishingJournal j = JournalAccess.get(sp).orElseThrow();
        // Four casts here are what the stats tab later reports as casts=4.
        for (int i = 0; i < 4; i++) j.recordCast();
        // Heavy gets two catches and light gets one, for three catches in all; the 3.0 kg catch is
        // the heavier of heavy's two, and that is the best weight expected after respawn.
        j.recordCatch(heavy, 30, 2.0f, "plains", 1, false, 0, false);
        j.recordCatch(heavy, 40, 3.0f, "plains", 2, true, 0, false);
        j.recordCatch(light, 20, 1.0f, "plains", 2, false, 0, false);
        // A single escape, expected on the stats tab as escapes=1.
        j.recordEscape(sp);

        // The catch count is read from the player object that login returns, so it must survive
        // the logout and login.
        server.logout(sp);
        sp = server.login(sp.m_6302_());
        assertEquals(2, JournalAccess.get(sp).orElseThrow().caughtCount(heavy));
        // The pre-respawn player is kept so the test can check that its journal is gone while the
        // new player still carries the best weight.
        ServerPlayer old = sp;
        sp = server.respawn(old);
        assertTrue(JournalAccess.get(old).isEmpty());
        assertEquals(3.0f, JournalAccess.get(sp).orElseThrow().best(heavy).weightKg());

        Minecraft mc = Minecraft.m_91087_();
        // Clearing the client journal first means the "2 / N" text can only appear if the sync
        // below delivers the server's data.
        ClientJournal.replace(new CompoundTag());
        sp.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ModItems.JOURNAL.get()));
        server.syncClient();
        // The use action runs for the client player and then for the server player, and only after
        // both is the journal screen expected to be open.
        mc.f_91074_.m_21120_(InteractionHand.MAIN_HAND).m_41720_().m_7203_(mc.f_91073_, mc.f_91074_, InteractionHand.MAIN_HAND);
        ModItems.JOURNAL.get().m_7203_(sp.m_9236_(), sp, InteractionHand.MAIN_HAND);
        assertInstanceOf(JournalScreen.class, mc.f_91080_);
        List<String> text = mc.renderScreen(0, 0, 0).strings();
        // Two distinct species have been caught (heavy and light), out of FishData.count() species
        // in all.
        assertTrue(text.contains("2 / " + FishData.count()), text.toString());
        assertEquals(1, text.stream().filter("2"::equals).count());

        mc.m_91152_(null);
        // The client journal is cleared again, so opening the screen by the key has to bring its
        // own data.
        ClientJournal.replace(new CompoundTag());
        KeyBindings.JOURNAL.click();
        // The key click has effect only once the client ticks.
        mc.tick();
        assertInstanceOf(JournalScreen.class, mc.f_91080_);
        assertTrue(mc.renderScreen(0, 0, 0).strings().contains("2 / " + FishData.count()));
        tab(mc, 1);
        List<Item> icons = mc.renderScreen(0, 0, 0).all(GuiGraphics.Item.class).stream().map(i -> i.stack().m_41720_()).toList();
        // Heavy, caught first and twice, must come before light in the icon list.
        assertEquals(List.of(ModItems.rawFor(FishData.indexOf(heavy)), ModItems.rawFor(FishData.indexOf(light))), icons);
        tab(mc, 2);
        // The finally block closes the screen and logs the player out even when an assertion
        // fails, so later tests do not start with them still open.
        try {
            List<String> stats = statsTab(mc);
            assertTrue(stats.containsAll(List.of("casts=4", "catches=3", "escapes=1", "streak=3")), stats.toString());
        } finally {
            mc.m_91152_(null);
            server.logout(sp);
        }
    }

    @Test
    void minutesFishingCountTheTicksTheLineWasOut() {
        // The config change reaches the running game only after the reload on the next line.
        ServerConfig.SPEC.set("gameplay.minigameEnabled", false); // each bite is a catch
        StandInLoader.reloadConfig(ServerConfig.SPEC);
        ServerPlayer sp = ClientRun.castAtPond("red");
        // Together with the tick below, 1250 ticks makes 1251, just over one 1200-tick minute at
        // 20 ticks per second, so the stats tab should show 1.
        ClientRun.tick(1250);
        sp.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        ClientRun.tick(1); // the rod is put away: the line comes in
        // The minigame is switched back on before any assertion runs, so a failure here cannot
        // leave it off for other tests.
        ServerConfig.SPEC.set("gameplay.minigameEnabled", true);
        StandInLoader.reloadConfig(ServerConfig.SPEC);
        assertNull(sp.f_36083_);
        // At least one catch proves that the line was really out and biting during those ticks.
        assertTrue(JournalAccess.get(sp).orElseThrow().stats().totalCatches > 0);
        Minecraft mc = Minecraft.m_91087_();
        KeyBindings.JOURNAL.click();
        mc.tick();
        tab(mc, 2);
        List<String> stats = statsTab(mc);
        mc.m_91152_(null);
        assertTrue(stats.contains("time_minutes=1"), stats.toString());
    }

    /** The open Stats tab's lines, each label shown as its key's last part ("casts=4"). */
    static List<String> statsTab(Minecraft mc) {
        // The current language is saved so that the finally block can put it back.
        Language lang = Language.m_128107_();
        Language.m_128114_(new Language() {
            // Each key is rendered as its last dot-separated part followed by "=%s", so a key
            // ending in ".casts" with the argument 4 shows as "casts=4".
            public String m_118919_(String key, String fb) { return key.substring(key.lastIndexOf('.') + 1) + "=%s"; }
            // Every key reports as present, so no fallback text replaces the stub's output.
            public boolean m_6722_(String key) { return true; }
        });
        try {
            return mc.renderScreen(0, 0, 0).strings();
        } finally {
            Language.m_128114_(lang);
        }
    }
}
