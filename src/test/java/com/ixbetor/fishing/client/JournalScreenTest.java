/*
 * Tests the journal screen by opening it on the shared client, drawing it with the mouse at chosen
 * points and reading back what was drawn. cells() counts species cells by their fill size, and
 * tooltip() reads the first tooltip's line contents. The server is booted before each test, and
 * the screen is cleared afterwards by passing null to the same call that opened it, so no screen
 * carries over to the next test.
 */
package com.ixbetor.fishing.client;

import static org.junit.jupiter.api.Assertions.*;

import com.ixbetor.fishing.TestHost;
import com.ixbetor.fishing.client.screen.JournalScreen;
import com.ixbetor.fishing.fish.FishData;
import com.ixbetor.fishing.fish.FishRarity;
import com.ixbetor.fishing.fish.FishSpecies;
import com.ixbetor.fishing.journal.FishingJournal;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentContents;
import net.minecraft.nbt.CompoundTag;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** JournalScreen on the stand-in GUI (480x270, panel at 112,35): paging, the rarity filter, the cell tooltip. */
class JournalScreenTest {
    final Minecraft mc = Minecraft.m_91087_();

    @BeforeEach
    void boot() { TestHost.server(); }

    JournalScreen open() {
        mc.m_91152_(new JournalScreen());
        // The cast relies on the screen just passed in being the one now held in f_91080_.
        return (JournalScreen) mc.f_91080_;
    }

    GuiGraphics draw(int mx, int my) { return mc.renderScreen(mx, my, 0); }

    /**
     * Only fills exactly 24 px wide and 22 px high are counted, wherever they sit; the mouse at
     * 0,0 is the position every count uses.
     */
    long cells() { return draw(0, 0).all(GuiGraphics.Fill.class).stream().filter(f -> f.x2() - f.x1() == 24 && f.y2() - f.y1() == 22).count(); }

    @AfterEach
    void close() { mc.m_91152_(null); }

    @Test
    void pagesStopAtBothEndsAndTheFilterResetsThePage() {
        JournalScreen s = open();
        s.m_6375_(306, 20, 0);
        s.m_6375_(125, 240, 0);
        assertTrue(draw(0, 0).strings().contains("1 / 2"));
        // Three calls at 345,240, starting from page 1 of 2, still end on "2 / 2", so moving
        // forward stops at the last page rather than wrapping.
        for (int i = 0; i < 3; i++) s.m_6375_(345, 240, 0);
        assertTrue(draw(0, 0).strings().contains("2 / 2"));
        // The call at 200,240 is the filter position used in the next test; after it the indicator
        // is back at "1 / 2".
        s.m_6375_(200, 240, 0);
        assertTrue(draw(0, 0).strings().contains("1 / 2"));
    }

    @Test
    void filterCyclesThroughEveryRarityBackToAll() {
        JournalScreen s = open();
        // With no filter set, the cell count equals the number of species.
        assertEquals(FishData.count(), cells());
        for (FishRarity r : FishRarity.values()) {
            // Each call at 200,240 moves to the next rarity in declaration order, and the cell
            // count must then match that rarity's species count.
            s.m_6375_(200, 240, 0);
            assertEquals(FishData.all().stream().filter(f -> f.rarity() == r).count(), cells(), r.name());
        }
        // One call past the last rarity must bring back the full list.
        s.m_6375_(200, 240, 0);
        assertEquals(FishData.count(), cells());
    }

    @Test
    void hoverTooltipShowsCountsOnlyForDiscoveredSpecies() {
        FishingJournal j = new FishingJournal();
        FishSpecies first = FishData.byIndex(0);
        // The same catch is recorded twice, so the count expected in the tooltip is 2.
        j.recordCatch(first.id(), 20, 1, "b", 1, false, 0, false);
        j.recordCatch(first.id(), 20, 1, "b", 1, false, 0, false);
        ClientJournal.replace(j.serializeNBT());
        open();
        // The two points are 28 px apart on one row; the first must land on the caught species'
        // cell and the second on one never caught.
        List<ComponentContents> known = tooltip(160, 95), unknown = tooltip(188, 95);
        assertTrue(known.contains(new ComponentContents.Translatable("gui.yurussfishing.journal.caught", List.of(2))), known.toString());
        assertTrue(unknown.contains(new ComponentContents.Translatable("gui.yurussfishing.journal.undiscovered", List.of())));
        // The undiscovered tooltip must hold exactly three lines.
        assertEquals(3, unknown.size());
        // An empty tag resets the client journal so later tests start with nothing discovered.
        ClientJournal.replace(new CompoundTag());
    }

    List<ComponentContents> tooltip(int mx, int my) {
        // Only the first tooltip is read, and its lines are compared by contents, so styles and
        // colours are ignored.
        return draw(mx, my).all(GuiGraphics.Tooltip.class).get(0).lines().stream().map(Component::m_214077_).toList();
    }
}
