/*
 * Checks the exact English tooltip lines for a rod fitted with tackle, a fish carrying catch data,
 * a hook, the cutting table block and lunar boots. Any change to wording, order or lang keys fails
 * here. lines renders a tooltip with no level and turns each component into plain text.
 */
package com.ixbetor.fishing.item;

import static org.junit.jupiter.api.Assertions.*;

import com.ixbetor.fishing.TestHost;
import com.ixbetor.fishing.fish.CatchData;
import com.ixbetor.fishing.fishing.RodTier;
import com.ixbetor.fishing.fishing.tackle.*;
import com.ixbetor.fishing.registry.ModBlocks;
import com.ixbetor.fishing.registry.ModItems;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

/** Tooltip lines in English from the lang file. */
class TooltipTest {
    static List<String> lines(ItemStack stack) {
        return stack.m_41651_(null, TooltipFlag.f_256752_).stream().map(Component::getString).toList();
    }

    static ItemStack item(String path) {
        return new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation("yurussfishing", path)));
    }

    @Test
    void rodFishPartAndBlockSpeakEnglish() {
        TestHost.server();
        ItemStack rod = new ItemStack(ModItems.RODS.get(RodTier.MASTER).get());
        // Three worm items at 16 bites each show as 48 bites.
        TackleData.addBaitItems(rod, BaitType.WORM, 3, 16);
        TackleData.setHook(rod, HookType.SHARP);
        TackleData.setReel(rod, ReelType.BRASS);
        assertEquals(List.of("Master Fishing Rod", "Tier 4", "Bait: Worm Bait (48 bites)", "Hook: Sharp Hook", "Reel: Brass Reel",
                "Line strength: 3", "Luck: 2", "Escape chance: 7%", "Tackle slots: 2", "Fragments: +2%", "Opens the reel slot.",
                "Sneak + use to open the tackle box"), lines(rod));
        ItemStack eel = item("fish_moon_eel");
        // The size shows as 80.4 cm and the weight with two decimals, 3.50 kg. The two true flags
        // come out as the Trophy and Perfect catch lines.
        CatchData.write(eel, 80.4F, 3.5F, true, true, "minecraft:ocean", 3);
        assertEquals(List.of("Moon Eel", "Rare", "Size: 80.4 cm", "Weight: 3.50 kg", "Trophy", "Perfect catch", "Deep water · depth 3+",
                "Only at night", "Only in some moon phases", "Needs a tier 3 rod", "Difficulty: 5", "Two zones", "Blinking zone",
                "Food: 1", "Cook it in a smoker"), lines(eel));
        assertEquals(List.of("Treble Hook", "Hook", "Sweep speed: +5%", "Double catch: +10%", "Can land two fish at once.",
                "Right-click a rod with it to install"), lines(new ItemStack(ModItems.HOOKS.get(HookType.TREBLE).get())));
        assertEquals(List.of("Cutting Table", "Use a raw fish on it to cut bait", "Common fish give blood bait, rarer ones roe",
                "Cuts fish into bait."), lines(new ItemStack(ModBlocks.CUTTING_TABLE.get())));
        assertEquals(List.of("Lunar Boots", "Full set bonus:", "  Night vision and +5 luck at night", "Glows under the moon."), lines(item("lunar_boots")));
    }
}
