/*
 * Checks TackleData's bait rules on a master rod. Old bait and bait_count tags must become whole
 * items plus an open charge. addBaitItems must respect its limit and replace another kind of bait,
 * and consumeBait must eat the open item first. Emptying the bait slot must keep the partly eaten
 * item's bites.
 */
package com.ixbetor.fishing.tackle;

import static org.junit.jupiter.api.Assertions.*;

import com.ixbetor.fishing.TestHost;
import com.ixbetor.fishing.fishing.RodTier;
import com.ixbetor.fishing.fishing.tackle.*;
import com.ixbetor.fishing.registry.ModItems;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;

/** The bait rules of TackleData that the cast, the catch draw and the tackle menu rest on. */
class TackleDataTest {
    /**
     * The test server is started first so that the rod item is registered before the stack is
     * built.
     */
    static ItemStack rod() {
        TestHost.server();
        return new ItemStack(ModItems.RODS.get(RodTier.MASTER).get());
    }

    /**
     * Writes bait directly in the old layout, as an id and a bite count inside the rod's tackle
     * tag.
     */
    static ItemStack legacy(String bait, int count) {
        ItemStack rod = rod();
        CompoundTag t = rod.m_41698_(TackleData.TAG);
        t.m_128359_("bait", bait);
        t.m_128405_("bait_count", count);
        return rod;
    }

    @Test
    void legacyBaitCountBecomesItemsAndCharge() {
        ItemStack rod = legacy("worm_bait", 35);
        // 35 worm bites split as 2 whole items of 16 plus an open charge of 3, because 2 × 16 + 3
        // = 35.
        assertEquals(35, TackleData.baitBites(rod));
        assertEquals(2, TackleData.baitItems(rod));
        assertEquals(3, TackleData.baitCharge(rod));
        // Once it has been read, the old bait_count key is removed from the tag.
        assertFalse(rod.m_41783_().m_128469_(TackleData.TAG).m_128441_("bait_count"));
        ItemStack unknown = legacy("no_such_bait", 9);
        TackleData.setHook(unknown, HookType.WIDE);
        assertTrue(rod.m_41783_().m_128469_(TackleData.TAG).m_128441_("bait"));
        // An unknown bait id is dropped once the tag is rewritten (here by setHook), while a known
        // one is kept.
        assertFalse(unknown.m_41783_().m_128469_(TackleData.TAG).m_128441_("bait"));
    }

    @Test
    void emptyingTheBaitSlotKeepsThePartlyEatenItem() {
        ItemStack rod = rod();
        TackleData.addBaitItems(rod, BaitType.ENDER, 2, 16);
        // Two ender items hold 12 bites; one bite opens an item, leaving one whole item and 5
        // bites of charge.
        assertTrue(TackleData.consumeBait(rod));
        TackleData.setBaitStack(rod, ItemStack.f_41583_);
        // Emptying the slot removes the whole item but keeps the 5 bites of the open one.
        assertEquals(5, TackleData.baitBites(rod));
        assertTrue(TackleData.baitStack(rod).m_41619_());
        TackleData.setBaitStack(rod, new ItemStack(ModItems.BAITS.get(BaitType.ROE).get(), 3));
        // The 24 bites come from the three roe items; the five ender bites are not carried over to
        // the new kind, as with bread below.
        assertEquals(24, TackleData.baitBites(rod));
        assertEquals(3, TackleData.baitStack(rod).m_41613_());
        TackleData.setBaitStack(rod, ItemStack.f_41583_);
        // With no item and no charge left, the bait id is empty.
        assertEquals("", TackleData.baitId(rod));
    }

    @Test
    void addBaitItemsKeepsToTheLimitAndReplacesAnotherKind() {
        ItemStack rod = rod();
        // The fourth argument caps the whole items: 12 fit, then only 4 of the next 10, then none,
        // and a cap of 0 takes nothing.
        assertEquals(12, TackleData.addBaitItems(rod, BaitType.WORM, 12, 16));
        assertEquals(4, TackleData.addBaitItems(rod, BaitType.WORM, 10, 16));
        assertEquals(0, TackleData.addBaitItems(rod, BaitType.WORM, 1, 16));
        assertEquals(0, TackleData.addBaitItems(rod, BaitType.BREAD, 5, 0));
        TackleData.consumeBait(rod);
        // Bread replaces the worms, so all 5 fit and the bites are 5 × 24, with no open worm
        // charge left.
        assertEquals(5, TackleData.addBaitItems(rod, BaitType.BREAD, 5, 16));
        assertEquals(5 * 24, TackleData.baitBites(rod));
    }

    @Test
    void consumeBaitEatsTheOpenItemFirst() {
        ItemStack rod = rod();
        TackleData.addBaitItems(rod, BaitType.ENDER, 2, 16);
        // Two ender items hold 12 bites, 6 each; the count of whole items stays at 1 while 6 or
        // more bites remain, which shows the open item is eaten before the whole one.
        for (int bites = 11; bites >= 0; bites--) {
            assertTrue(TackleData.consumeBait(rod));
            assertEquals(bites, TackleData.baitBites(rod));
            assertEquals(bites >= 6 ? 1 : 0, TackleData.baitItems(rod));
        }
        assertEquals("", TackleData.baitId(rod));
        // With the bait used up, consumeBait returns false.
        assertFalse(TackleData.consumeBait(rod));
    }
}
