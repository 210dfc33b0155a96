/*
 * Starts the test server so the creative tabs are filled, then reads each tab's display items as
 * registry paths. The lists are checked for size, fixed positions and order. In the gear tab the
 * journal comes first, then the ten rods in RodTier order, and the bobbers fill the last twenty
 * places.
 */
package com.ixbetor.fishing.registry;

import static org.junit.jupiter.api.Assertions.*;

import com.ixbetor.fishing.TestHost;
import com.ixbetor.fishing.fishing.RodTier;
import com.ixbetor.fishing.sets.FishSet;
import java.util.List;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import org.junit.jupiter.api.Test;

/** Each tab lists its items in the order its generator gives. */
class CreativeTabsTest {
    static List<String> items(RegistryObject<CreativeModeTab> tab) {
        // Each display stack is reduced to its item's registry path, so the expected lists are
        // plain strings.
        return tab.get().displayItems().stream().map(s -> ForgeRegistries.ITEMS.getKey(s.m_41720_()).m_135815_()).toList();
    }

    @Test
    void tabsListTheirItemsInOrder() {
        TestHost.server();
        List<String> gear = items(ModCreativeTabs.GEAR);
        // 46 entries in all; the groups before the bobbers add up to 1 + 10 + 8 + 4 + 3 = 26, so
        // the bobbers occupy indices 26 to 45.
        assertEquals(1 + 10 + 8 + 4 + 3 + 20, gear.size());
        assertEquals("fisherman_journal", gear.get(0));
        for (int i = 0; i < 10; i++) assertEquals(RodTier.all()[i].itemPath(), gear.get(1 + i));
        assertEquals(List.of("bobber_classic", "bobber_red"), gear.subList(26, 28));
        assertEquals("bobber_pearl", gear.get(45));
        // The fish tab includes the old boot, while the food tab below has no cooked boot; both
        // lists are in alphabetical order.
        assertEquals(List.of("fish_glacier_char", "fish_magma_snapper", "fish_moon_eel", "fish_old_boot", "fish_perch", "fish_silver_carp",
                "fish_storm_pike"), items(ModCreativeTabs.FISH));
        assertEquals(List.of("cooked_fish_glacier_char", "cooked_fish_magma_snapper", "cooked_fish_moon_eel", "cooked_fish_perch",
                "cooked_fish_silver_carp"), items(ModCreativeTabs.FOOD));
        assertEquals(List.of("cutting_table", "fisherman_smoker"), items(ModCreativeTabs.STATIONS));
        List<String> sets = items(ModCreativeTabs.SETS);
        // 60 entries are ten sets of six: each set's fragment, then its plate, then four pieces
        // whose paths start with the set id.
        assertEquals(60, sets.size());
        for (int i = 0; i < 10; i++) {
            String set = FishSet.all()[i].id();
            assertEquals(List.of(set + "_fragment", set + "_plate"), sets.subList(6 * i, 6 * i + 2));
            for (String piece : sets.subList(6 * i + 2, 6 * i + 6)) assertTrue(piece.startsWith(set + "_"), piece);
        }
    }
}
