package com.ixbetor.fishing.tackle;

import static com.ixbetor.fishing.tackle.TackleMenuTest.*;
import static org.junit.jupiter.api.Assertions.*;

import com.ixbetor.fishing.TestHost;
import com.ixbetor.fishing.fishing.RodTier;
import com.ixbetor.fishing.fishing.tackle.*;
import com.ixbetor.fishing.registry.ModItems;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;

/** A secondary click with a part on the cursor onto a rod in an inventory slot installs it. */
class TackleByClickTest {
    AbstractContainerMenu menu;
    ServerPlayer p;

    /** Right-clicks inventory slot 9 (menu slot 4) holding {@code part}; returns the cursor. */
    ItemStack onto(ItemStack rod, ItemStack part) {
        p.m_150109_().m_6836_(9, rod);
        menu.m_142503_(part);
        menu.m_150399_(4, 1, ClickType.PICKUP, p);
        return menu.m_142621_();
    }

    @Test
    void partsGoOntoTheRodAndTheOldOneToTheCursor() {
        p = TestHost.freshPlayer();
        var screen = open(p, RodTier.WILLOW, InteractionHand.MAIN_HAND);
        menu = p.f_36096_;
        ItemStack master = stack(ModItems.RODS, RodTier.MASTER, 1), willow = stack(ModItems.RODS, RodTier.WILLOW, 1);
        assertEquals(4, onto(master, stack(ModItems.BAITS, BaitType.WORM, 20)).m_41613_());
        assertEquals(16, TackleData.baitItems(master));
        // a hook from a stack into an empty place; a single one swaps the old one onto the cursor
        assertEquals(1, onto(master, stack(ModItems.HOOKS, HookType.SHARP, 2)).m_41613_());
        ItemStack back = onto(master, stack(ModItems.HOOKS, HookType.LIGHT, 1));
        assertEquals(HookType.SHARP, TackleData.hookOf(back));
        assertEquals(HookType.LIGHT, TackleData.hook(master));
        // a stack of two cannot replace an installed part
        onto(master, stack(ModItems.HOOKS, HookType.WIDE, 2));
        assertEquals(HookType.LIGHT, TackleData.hook(master));
        assertTrue(onto(master, stack(ModItems.REELS, ReelType.STEEL, 1)).m_41619_());
        assertEquals(ReelType.STEEL, TackleData.reel(master));
        assertTrue(onto(master, stack(ModItems.BOBBERS, "gold", 1)).m_41619_());
        assertEquals("gold", TackleData.bobberOf(onto(master, stack(ModItems.BOBBERS, "pearl", 1))));
        assertEquals("pearl", TackleData.installedBobber(master));
        // the willow rod (one slot) takes a hook but no reel
        assertTrue(onto(willow, stack(ModItems.HOOKS, HookType.WIDE, 1)).m_41619_());
        assertEquals(HookType.WIDE, TackleData.hook(willow));
        onto(willow, stack(ModItems.REELS, ReelType.BRASS, 1));
        assertEquals(ReelType.NONE, TackleData.reel(willow));
        screen.m_7379_();
    }
}
