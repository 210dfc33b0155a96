/*
 * Checks that species definitions reach FishData and the per-species fish items through a server
 * resource reload, that malformed or clashing files are rejected with log lines while valid ones
 * still load, and that the species codec fills in defaults. All tests share the one TestHost
 * server and the global FishData set. The test that installs a different set restores the shipped
 * one by reloading server resources in a finally block. reloadTestFolder captures the loader's log
 * by swapping System.err around a direct reload.
 */
package com.ixbetor.fishing.fish;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.ixbetor.fishing.TestHost;
import com.ixbetor.fishing.registry.ModItems;
import com.mojang.serialization.JsonOps;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.util.profiling.ProfilerFiller;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

/** The species datapack loads through the server's reload into FishData and the fish items. */
class SpeciesDataTest {
    /**
     * The seven ids a normal reload must produce, in sorted order. The index assertions below
     * follow from this order: perch is fifth, so index 4, and storm_pike is last, so index 6.
     */
    static final List<String> SHIPPED = List.of("glacier_char", "magma_snapper", "moon_eel", "old_boot", "perch", "silver_carp", "storm_pike");

    /**
     * Current species ids in FishData's index order, so the result can be compared with a plain
     * list.
     */
    static List<String> ids() { return FishData.all().stream().map(FishSpecies::id).toList(); }

    /**
     * Yields null when ModItems has no item for an index, so tests can assert absence with
     * assertNull instead of catching an exception.
     */
    static String path(Item item) { return item == null ? null : ForgeRegistries.ITEMS.getKey(item).m_135815_(); }

    /** Loads data/yurussfishing/fish_species from the test-only folder species_test/ instead; returns the log. */
    static String reloadTestFolder() {
        // Keeps the real stream so the finally block can restore it even if the reload throws;
        // otherwise later tests would print into this buffer.
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // Autoflush is on so everything printed during the reload is in the buffer before toString
        // reads it.
        System.setErr(new PrintStream(log, true));
        try {
            // A fresh manager reads only the species_test classpath root, so FishData ends up
            // holding just that folder's valid files.
            new FishSpeciesManager().reloadNow(ResourceManager.classpath("species_test"), ProfilerFiller.EMPTY);
        } finally {
            System.setErr(err);
        }
        return log.toString();
    }

    @Test
    void reloadInstallsShippedSpeciesSortedWithTheirItems() {
        var server = TestHost.server();
        // Clearing FishData and rebuilding the item index first ensures the assertions show what
        // the reload installed, not what an earlier test left behind.
        FishData.clear();
        ModItems.rebuildFishIndex();
        server.reloadResources();
        assertEquals(SHIPPED, ids());
        assertEquals(4, FishData.indexOf("perch"));
        // Lookup by id and by index must reach the same instance, not just an equal one.
        assertSame(FishData.byId("perch"), FishData.byIndex(4));
        assertEquals(-1, FishData.indexOf("cod"));
        assertNull(FishData.byId("cod"));
        // Index 7 is one past the last of seven species, and an out-of-range index gives null
        // rather than throwing.
        assertNull(FishData.byIndex(7));
        assertEquals("fish_perch", path(ModItems.rawFor(4)));
        assertEquals("cooked_fish_perch", path(ModItems.cookedFor(4)));
        assertEquals("fish_storm_pike", path(ModItems.rawFor(6)));
        // The shipped storm_pike has a raw item but no cooked one, so cookedFor gives null where
        // perch gets cooked_fish_perch.
        assertNull(ModItems.cookedFor(6));
    }

    @Test
    void badFilesAreSkippedAndTheNextReloadReplacesTheSet() {
        var server = TestHost.server();
        String log;
        try {
            // The reload in the finally block brings back the shipped set even if an assertion
            // here fails, so later tests see the normal species.
            log = reloadTestFolder();
            // Only magma_snapper survives from the test folder. Being alone it takes index 0, and
            // index 1 has no item.
            assertEquals(List.of("magma_snapper"), ids());
            assertEquals(12, FishData.byId("magma_snapper").food().nutrition());
            assertEquals("fish_magma_snapper", path(ModItems.rawFor(0)));
            assertNull(ModItems.rawFor(1));
        } finally {
            server.reloadResources();
        }
        assertEquals(SHIPPED, ids());
        // The log is checked after restoring, because a failed assertion must not leave the test
        // species installed.
        assertTrue(log.contains("yurussfishing:broken"), log);
        // The hard file is rejected because a field holds 11, beyond the range the codec allows.
        assertTrue(log.contains("Skipping fish species yurussfishing:hard: Value 11 outside of range"), log);
        // A file may not declare an id that another file already uses.
        assertTrue(log.contains("Fish species yurussfishing:other declares id 'perch'"), log);
        // The summary line reports one species loaded and two rejected.
        assertTrue(log.contains("Loaded 1 fish species (2 rejected)"), log);
    }

    /**
     * orElseThrow makes a codec error fail the test instead of yielding an empty result.
     */
    static FishSpecies parse(String json) {
        return FishSpecies.CODEC.parse(JsonOps.INSTANCE, JsonParser.parseString(json)).result().orElseThrow();
    }

    @Test
    void codecDefaults() {
        // a has an empty food object and b has none, so together they show both default paths of
        // the codec.
        FishSpecies a = parse("{\"id\":\"a\",\"food\":{}}"), b = parse("{\"id\":\"b\"}");
        // An empty food object decodes as cookable, with 2 and 0.2f for the numeric fields and two
        // empty lists.
        assertEquals(new FishSpecies.FoodData(true, 2, 0.2f, List.of(), List.of()), a.food());
        // A cookable species gets the cooked path "cooked_fish_" plus its id, here cooked_fish_a.
        assertEquals("cooked_fish_a", a.cookedItemPath());
        // Without any food object the species is not cookable, and so it has no cooked item path.
        assertFalse(b.food().cookable());
        assertNull(b.cookedItemPath());
        // A bare string is accepted as an effect and expands to an EffectSpec with 30, 0 and 1f
        // filled in after the id.
        assertEquals(new FishSpecies.EffectSpec("minecraft:speed", 30, 0, 1f), FishSpecies.EffectSpec.CODEC
                .parse(JsonOps.INSTANCE, new JsonPrimitive("minecraft:speed")).result().orElseThrow());
    }
}
