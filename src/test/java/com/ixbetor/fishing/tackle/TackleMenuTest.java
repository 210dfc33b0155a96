/*
 * Opens the tackle menu by using a rod while sneaking, then drives it through its client screen
 * with mouse clicks at slot centres, checking the server and client menus and the rod's tackle
 * data after each step. Menu slots 0 to 3 hold the tackle. Slots from 4 mirror the player
 * inventory: inventory slot 9 is menu slot 4, and hotbar slot n is menu slot 31 + n. The tests
 * cover loading parts, shift-moves, locked slots, the rod's own slot and writing back on close.
 */
package com.ixbetor.fishing.tackle;

import static org.junit.jupiter.api.Assertions.*;

import com.ixbetor.fishing.TestHost;
import com.ixbetor.fishing.client.screen.TackleScreen;
import com.ixbetor.fishing.fishing.RodTier;
import com.ixbetor.fishing.fishing.tackle.*;
import com.ixbetor.fishing.registry.ModItems;
import java.util.List;
import java.util.Map;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.RegistryObject;
import org.junit.jupiter.api.Test;

/** The tackle menu opened by Shift+use, driven through its screen (client and server menus). */
class TackleMenuTest {
    /**
     * Builds a stack of n items from a registry map such as ModItems.BAITS, keyed by tier, type or
     * bobber id.
     */
    static ItemStack stack(Map<?, RegistryObject<Item>> m, Object k, int n) {
        return new ItemStack(m.get(k).get(), n);
    }

    static TackleScreen open(ServerPlayer p, RodTier tier, InteractionHand hand) {
        ItemStack rod = stack(ModItems.RODS, tier, 1);
        // A red bobber is preinstalled, so the bobber slot starts filled and the other three
        // tackle slots start empty.
        TackleData.setBobber(rod, "red");
        p.m_21008_(hand, rod);
        p.m_20260_(true);
        rod.m_41720_().m_7203_(p.m_9236_(), p, hand);
        assertInstanceOf(TackleMenu.class, p.f_36096_);
        // The server player must hold a TackleMenu and the client must be showing a TackleScreen;
        // the screen is returned for clicking.
        return assertInstanceOf(TackleScreen.class, Minecraft.m_91087_().f_91080_);
    }

    /** Mouse position over a menu slot. */
    static int[] at(TackleScreen s, int slot) {
        Slot sl = s.m_6262_().f_38839_.get(slot);
        // The 176×204 panel is centred and 8 is added to reach the slot's middle; on a 480-wide
        // gui, for example, x = 152 + slot x + 8.
        return new int[] {(Minecraft.m_91087_().guiWidth - 176) / 2 + sl.f_40220_ + 8, (Minecraft.m_91087_().guiHeight - 204) / 2 + sl.f_40221_ + 8};
    }

    static void click(TackleScreen s, int slot, boolean shift) {
        int[] xy = at(s, slot);
        Screen.shiftDown = shift;
        s.m_6375_(xy[0], xy[1], 0);
        // The shift flag is reset right after the click so it cannot carry over into a later one.
        Screen.shiftDown = false;
    }

    static GuiGraphics render(TackleScreen s, int slot) {
        int[] xy = at(s, slot);
        return Minecraft.m_91087_().renderScreen(xy[0], xy[1], 0);
    }

    static List<String> tooltip(GuiGraphics g) {
        // Only the first tooltip drawn is read, with each line reduced to plain text.
        return g.all(GuiGraphics.Tooltip.class).get(0).lines().stream().map(Component::getString).toList();
    }

    @Test
    void masterRodLoadsTakesPartsAndWritesBack() {
        ServerPlayer p = TestHost.freshPlayer();
        Inventory inv = p.m_150109_();
        // With hotbar slot 0 selected, the rod opened in the main hand sits at menu slot 31.
        inv.f_35977_ = 0;
        inv.m_6836_(9, stack(ModItems.BAITS, BaitType.WORM, 20));
        inv.m_6836_(10, stack(ModItems.HOOKS, HookType.SHARP, 3));
        inv.m_6836_(11, stack(ModItems.REELS, ReelType.BRASS, 1));
        TackleScreen screen = open(p, RodTier.MASTER, InteractionHand.MAIN_HAND);
        TackleMenu server = (TackleMenu) p.f_36096_, client = screen.m_6262_();
        ItemStack rod = p.m_21205_();
        // loaded from the rod on both sides; the empty slots show their placeholders, the panel the tier's stats
        assertEquals(ModItems.BOBBERS.get("red").get(), client.f_38839_.get(3).m_7993_().m_41720_());
        assertEquals(ModItems.BOBBERS.get("red").get(), server.f_38839_.get(3).m_7993_().m_41720_());
        GuiGraphics g = render(screen, 2);
        assertEquals(List.of("Reel slot", "Empty"), tooltip(g));
        // Bait, hook and reel are empty and only the bobber is set, so three placeholder fills are
        // expected.
        assertEquals(3, g.all(GuiGraphics.Fill.class).stream().filter(f -> f.colour() == 0xB0F7E3C3).count());
        assertTrue(g.strings().containsAll(List.of("Tackle Box", "With this tackle", "Line", "2", "Luck", "+2", "Zone", "+5%", "Speed", "x0.90", "Wait", "x1.03")), g.strings()::toString);
        // 20 worms onto the bait slot: 16 go in, 4 stay on the cursor; written back at once
        click(screen, 4, false);
        click(screen, 0, false);
        assertEquals(4, server.m_142621_().m_41613_());
        assertEquals(4, client.m_142621_().m_41613_());
        assertEquals(16, TackleData.baitItems(rod));
        // The 4 worms left on the cursor are put back into menu slot 4.
        click(screen, 4, false);
        // shift-click: one hook goes to the hook slot only, the reel to the reel slot
        click(screen, 5, true);
        click(screen, 6, true);
        assertEquals(2, inv.m_8020_(10).m_41613_());
        assertTrue(inv.m_8020_(11).m_41619_());
        assertEquals(HookType.SHARP, TackleData.hook(rod));
        assertEquals(ReelType.BRASS, TackleData.reel(rod));
        // 16 worms at 16 bites each make the 256 bites shown.
        assertTrue(render(screen, 0).strings().containsAll(List.of("Bites left: 256", "3")));
        // the rod's own slot: no pick-up, no shift-move, no number-key swap
        click(screen, 31, false);
        click(screen, 31, true);
        // A swap with hotbar key 0, which is where the rod sits, must not move the rod either.
        server.m_150399_(4, 0, ClickType.SWAP, p);
        assertSame(rod, p.m_21205_());
        assertTrue(server.m_142621_().m_41619_());
        // closing writes the slots back again
        TackleData.setHook(rod, HookType.NONE);
        screen.m_7379_();
        assertNull(p.f_36096_);
        assertNull(Minecraft.m_91087_().f_91080_);
        assertEquals(HookType.SHARP, TackleData.hook(rod));
        assertEquals("red", TackleData.installedBobber(rod));
    }

    @Test
    void rightClickOnTheRodsOwnSlotLeavesEveryItemWhereItWas() {
        ServerPlayer p = TestHost.freshPlayer();
        Inventory inv = p.m_150109_();
        // With hotbar slot 3 selected, the rod sits at menu slot 34.
        inv.f_35977_ = 3;
        inv.m_6836_(9, stack(ModItems.BAITS, BaitType.MAGGOT, 16));
        inv.m_6836_(10, stack(ModItems.BAITS, BaitType.GRASSHOPPER, 5));
        TackleScreen screen = open(p, RodTier.CORAL, InteractionHand.MAIN_HAND);
        TackleMenu server = (TackleMenu) p.f_36096_;
        ItemStack rod = p.m_21205_();
        click(screen, 4, false);
        click(screen, 0, false);
        // 16 maggots go into the bait slot, then the 5 grasshoppers are picked up onto the cursor.
        click(screen, 5, false);
        int[] xy = at(screen, 34); // hotbar slot 3, the rod
        screen.m_6375_(xy[0], xy[1], 1);
        // The right-click on the rod's slot leaves the 5 grasshoppers on the cursor and the
        // maggots in the bait slot.
        assertEquals(5, server.m_142621_().m_41613_());
        assertEquals("maggot_bait", TackleData.baitId(rod));
        assertEquals(16, server.f_38839_.get(0).m_7993_().m_41613_());
        screen.m_7379_();
        assertEquals("maggot_bait", TackleData.baitId(rod));
        assertEquals(16, TackleData.baitItems(rod));
        // After closing, the 5 grasshoppers are back in the inventory and none have been lost.
        assertEquals(5, java.util.Arrays.stream(inv.f_35974_).filter(st -> TackleData.baitOf(st) == BaitType.GRASSHOPPER).mapToInt(ItemStack::m_41613_).sum());
    }

    @Test
    void willowInOffHandLocksTheReelSlot() {
        ServerPlayer p = TestHost.freshPlayer();
        p.m_150109_().m_6836_(9, stack(ModItems.REELS, ReelType.BRASS, 1));
        // The rod goes in the off hand, so its slot is not the selected hotbar slot.
        TackleScreen screen = open(p, RodTier.WILLOW, InteractionHand.OFF_HAND);
        TackleMenu server = (TackleMenu) p.f_36096_;
        GuiGraphics g = render(screen, 2);
        // A willow rod keeps its reel slot locked, and the tooltip names the tier at which it
        // opens.
        assertEquals(List.of("Reel slot", "Opens at rod tier 4"), tooltip(g));
        assertTrue(g.all(GuiGraphics.Fill.class).stream().anyMatch(f -> f.colour() == 0xFF4A4247));
        // Neither a shift-click nor a pick-up followed by a click on the reel slot installs the
        // reel; it stays on the cursor and the rod still has no reel.
        click(screen, 4, true);
        click(screen, 4, false);
        click(screen, 2, false);
        assertEquals(ReelType.BRASS.id(), TackleData.pathOf(server.m_142621_()));
        assertEquals(ReelType.NONE, TackleData.reel(p.m_21206_()));
        // the off hand (40) cannot be swapped out of its hand
        server.m_150399_(5, 40, ClickType.SWAP, p);
        assertTrue(TackleData.pathOf(p.m_21206_()).equals("willow_fishing_rod"));
        screen.m_7379_();
    }
}
