/*
 * Boots the game once through TestHost, then counts the entries the yurussfishing namespace added
 * to each Forge registry. It also checks which coral and leviathan armour pieces are geo items,
 * that both configs were registered, and that a newly logged-in player carries a journal and was
 * sent it over the main channel.
 */
package com.ixbetor.fishing;

import static org.junit.jupiter.api.Assertions.*;

import com.ixbetor.fishing.journal.JournalAccess;
import com.ixbetor.fishing.registry.GeneratedFish;
import com.ixbetor.fishing.registry.ModArmor;
import com.ixbetor.fishing.network.packet.S2CJournalSyncPacket;
import com.ixbetor.fishing.sets.FishSet;
import com.ixbetor.fishing.sets.GeoArmorItem;
import com.ixbetor.fishing.sets.ModArmorItem;
import net.minecraft.world.item.ArmorItem;
import net.minecraftforge.fml.StandInLoader;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import org.junit.jupiter.api.Test;

/** The mod boots through the example's host path and fills every register. */
class ModLoadTest {

    /**
     * Counts only keys in the yurussfishing namespace, so vanilla entries never change the totals.
     */
    private static long ours(IForgeRegistry<?> registry) {
        return registry.getKeys().stream().filter(id -> id.m_135827_().equals("yurussfishing")).count();
    }

    @Test
    void bootFillsEveryRegister() throws Exception {
        TestHost.server();
        // Fish items come from GeneratedFish: one raw item per id plus one cooked item per true in
        // COOKABLE. With the shipped arrays that is 7 + 5 = 12.
        int fishItems = GeneratedFish.IDS.length;
        for (boolean cookable : GeneratedFish.COOKABLE) fishItems += cookable ? 1 : 0;
        // journal, 2 block items, 10 rods, 8 baits, 4 hooks, 3 reels, 20 bobbers, 10 fragments, 10 plates, 40 armour pieces
        assertEquals(1 + 2 + 10 + 8 + 4 + 3 + 20 + 10 + 10 + 40 + fishItems, ours(ForgeRegistries.ITEMS));
        assertEquals(2, ours(ForgeRegistries.BLOCKS));
        assertEquals(1, ours(ForgeRegistries.ENTITY_TYPES));
        assertEquals(1, ours(ForgeRegistries.BLOCK_ENTITY_TYPES));
        assertEquals(1, ours(ForgeRegistries.MENU_TYPES));
        assertEquals(2, ours(ForgeRegistries.MOB_EFFECTS));
        assertEquals(8, ours(ForgeRegistries.SOUND_EVENTS));
        // Creative tabs are found by the registry key path creative_mode_tab, summing ours over
        // every registry that matches.
        assertEquals(5, ForgeRegistries.ALL.values().stream()
                .filter(r -> r.getRegistryKey().m_135782_().m_135815_().equals("creative_mode_tab"))
                .mapToLong(ModLoadTest::ours).sum());
        // The coral helmet must be a geo item while the coral boots must not be. The leviathan
        // boots are checked only as a ModArmorItem, the base class of both kinds.
        assertInstanceOf(GeoArmorItem.class, ModArmor.piece(FishSet.CORAL, ArmorItem.Type.HELMET).get());
        assertFalse(ModArmor.piece(FishSet.CORAL, ArmorItem.Type.BOOTS).get() instanceof GeoArmorItem);
        assertInstanceOf(ModArmorItem.class, ModArmor.piece(FishSet.LEVIATHAN, ArmorItem.Type.BOOTS).get());
        // both configs registered; a logged-in player carries the journal and is sent it over the channel
        assertEquals(2, StandInLoader.CONFIGS.size());
        // freshPlayer logs the others out and logs a new player in, which fires syncJournal. The
        // delivery check below can therefore look for this exact player.
        var player = TestHost.freshPlayer();
        assertTrue(JournalAccess.get(player).isPresent());
        assertTrue(NetworkRegistry.channel(IxbetorFishing.id("main")).deliveries.stream()
                .anyMatch(d -> d.player() == player && d.message() instanceof S2CJournalSyncPacket));
    }
}
