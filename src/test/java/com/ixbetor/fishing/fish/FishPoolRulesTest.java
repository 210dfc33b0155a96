/*
 * Tests the pieces the catch draw rests on: WeightedPool drawing against a scripted random source,
 * FishPoolCache building a pool for each FishingEnv from the species conditions, and FishingEnv
 * bucketing its inputs and reading a level. Script returns fixed values from its bounded method
 * and records the last bound, so a test can read a pool's total weight from it. day() and night()
 * build environments that differ only in the fields a test varies.
 */
package com.ixbetor.fishing.fish;

import static com.ixbetor.fishing.fish.CatchConditions.FluidKind.*;
import static com.ixbetor.fishing.fish.CatchConditions.TimeOfDay.*;
import static com.ixbetor.fishing.fish.CatchConditions.Weather.*;
import static org.junit.jupiter.api.Assertions.*;

import com.ixbetor.fishing.TestHost;
import com.ixbetor.fishing.config.ServerConfig;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.IntStream;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraftforge.fml.StandInLoader;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The rules the catch draw rests on: the weighted pool, the species conditions with the pool cache, the environment's buckets. */
class FishPoolRulesTest {
    /**
     * RIVER carries the minecraft:is_river tag; FOREST has neither that tag nor the plains key.
     */
    static final Holder<Biome> PLAINS = Biome.plains(), RIVER = Biome.holder("minecraft:river", new Biome(true, 0.5f), "minecraft:is_river"),
            FOREST = Biome.holder("minecraft:forest", new Biome(true, 0.7f));
    static final ResourceKey<Level> OW = Level.f_46428_, NETHER = Level.f_46429_;

    /** nextInt answers the given values in turn and keeps the bound. */
    static final class Script implements RandomSource {
        final int[] values;
        /**
         * next is the index of the value to return next; once the values run out, the next read
         * throws.
         */
        int next, bound;
        Script(int... values) { this.values = values; }
        public int m_188503_(int bound) { this.bound = bound; return values[next++]; }
        /**
         * The other methods return fixed zeros or false and are not used to pick anything.
         */
        public void m_188584_(long seed) {}
        public int m_188502_() { return 0; }
        public long m_188505_() { return 0; }
        public boolean m_188499_() { return false; }
        public float m_188501_() { return 0; }
        public double m_188500_() { return 0; }
        public double m_188583_() { return 0; }
    }

    @BeforeAll
    static void boot() { TestHost.server(); }

    static int idx(String id) { return FishData.indexOf(id); }

    static FishingEnv day(CatchConditions.Weather weather, int y, String bait) { return new FishingEnv(PLAINS, OW, DAY, weather, 0, y, 4, WATER, 1, bait); }

    static FishingEnv night(int moon, int depth, int tier) { return new FishingEnv(PLAINS, OW, NIGHT, CLEAR, moon, 63, depth, WATER, tier, ""); }

    static Set<String> ids(FishPoolCache cache, FishingEnv env) {
        WeightedPool pool = cache.poolFor(env);
        // Each slot in the pool is mapped to its species id; the set drops order and duplicates.
        return IntStream.range(0, pool.size()).mapToObj(i -> FishData.byIndex(pool.speciesAt(i)).id()).collect(Collectors.toSet());
    }

    @Test
    void poolDrawsCumulativelyAndLuckPrefersRarerNeverJunk() {
        // The weights 100, 300 and 1 make a total of 401, over a count of 3.
        WeightedPool pool = WeightedPool.of(new int[] {5, 6, 7}, new int[] {100, 300, 1}, 3);
        Script r = new Script(0, 99, 100, 399, 400);
        // The draw is cumulative: targets 0 to 99 pick 5, 100 to 399 pick 6, and 400 picks 7.
        assertArrayEquals(new int[] {5, 5, 6, 6, 7}, IntStream.range(0, 5).map(i -> pool.draw(r)).toArray());
        // The bound passed to the random source is the total weight, 401.
        assertEquals(401, r.bound);
        // A count of 0 returns the shared EMPTY pool.
        assertSame(WeightedPool.EMPTY, WeightedPool.of(new int[] {1}, new int[] {5}, 0));
        assertTrue(WeightedPool.EMPTY.isEmpty());
        // The empty pool returns -1 without reading a value, since a Script with no values would
        // throw.
        assertEquals(-1, WeightedPool.EMPTY.drawWithLuck(new Script(), 3));
        // old_boot (junk) 40, perch (common) 100, silver_carp (uncommon) 60: targets 0, 40, 140 pick them
        int boot = idx("old_boot"), perch = idx("perch"), carp = idx("silver_carp");
        WeightedPool mixed = WeightedPool.of(new int[] {boot, perch, carp}, new int[] {40, 100, 60}, 3);
        // With luck 0 only one value is read, so target 0 gives the boot; with luck 1 two are
        // read, and the rarer non-junk species wins whichever order they come in.
        assertEquals(boot, mixed.drawWithLuck(new Script(0, 40), 0));
        assertEquals(perch, mixed.drawWithLuck(new Script(0, 40), 1));
        assertEquals(perch, mixed.drawWithLuck(new Script(40, 0), 1));
        assertEquals(carp, mixed.drawWithLuck(new Script(40, 140), 1));
        assertEquals(carp, mixed.drawWithLuck(new Script(140, 40), 1));
        // Luck 10 reads only seven zeros, one draw plus six extra, so the 40 that would give perch
        // is never reached.
        assertEquals(boot, mixed.drawWithLuck(new Script(0, 0, 0, 0, 0, 0, 0, 40), 10)); // at most 6 extra draws
    }

    @Test
    void eachConditionCanRejectAndTheCacheKeepsThemApart() {
        FishPoolCache c = new FishPoolCache();
        // A clear plains day at y 63 gives only perch and old_boot.
        assertEquals(Set.of("perch", "old_boot"), ids(c, day(CLEAR, 63, "")));
        // moon_eel needs night, moon 0, a depth of at least 3 and a rod tier of at least 3; each
        // line below fails exactly one of these.
        assertTrue(ids(c, night(0, 3, 3)).contains("moon_eel"));
        assertFalse(ids(c, night(1, 3, 3)).contains("moon_eel"));
        assertFalse(ids(c, night(0, 2, 3)).contains("moon_eel"));
        assertFalse(ids(c, night(0, 3, 2)).contains("moon_eel"));
        assertFalse(ids(c, new FishingEnv(PLAINS, OW, DAY, CLEAR, 0, 63, 3, WATER, 3, "")).contains("moon_eel"));
        assertFalse(ids(c, day(RAIN, 49, "")).contains("silver_carp")); // same 16-block bucket as y 50
        assertTrue(ids(c, day(RAIN, 50, "")).contains("silver_carp"));
        // silver_carp needs rain or thunder and a y from 50 to 80.
        assertTrue(ids(c, day(THUNDER, 80, "")).contains("silver_carp"));
        assertFalse(ids(c, day(RAIN, 81, "")).contains("silver_carp"));
        assertFalse(ids(c, day(CLEAR, 60, "")).contains("silver_carp"));
        // In Nether lava only magma_snapper bites, and only from rod tier 7.
        assertEquals(Set.of("magma_snapper"), ids(c, new FishingEnv(PLAINS, NETHER, NIGHT, CLEAR, 0, 30, 2, LAVA, 7, "")));
        assertTrue(c.poolFor(new FishingEnv(PLAINS, NETHER, NIGHT, CLEAR, 0, 30, 2, LAVA, 6, "")).isEmpty());
        assertTrue(c.poolFor(new FishingEnv(PLAINS, OW, NIGHT, CLEAR, 0, 30, 2, LAVA, 7, "")).isEmpty());
        // storm_pike needs thunder and roe_bait.
        assertTrue(ids(c, day(THUNDER, 63, "roe_bait")).contains("storm_pike"));
        assertFalse(ids(c, day(THUNDER, 63, "worm_bait")).contains("storm_pike"));
        // perch bites in a river through the tag, while a forest leaves only old_boot.
        assertTrue(ids(c, new FishingEnv(RIVER, OW, DAY, CLEAR, 0, 63, 4, WATER, 1, "")).contains("perch"));
        assertEquals(Set.of("old_boot"), ids(c, new FishingEnv(FOREST, OW, DAY, CLEAR, 0, 63, 4, WATER, 1, "")));
        // The Script holds four zeros, one for each of the four draws below.
        Script r = new Script(0, 0, 0, 0);
        c.poolFor(day(CLEAR, 63, "")).draw(r);
        // 140 is perch's 100 plus old_boot's 40.
        assertEquals(140, r.bound);
        c.poolFor(day(CLEAR, 63, "worm_bait")).draw(r); // preferred bait triples perch's 100
        // 340 is the tripled 300 plus 40.
        assertEquals(340, r.bound);
        // the server config's rarity multiplier: silver_carp (uncommon) 60 x10, perch and old_boot as they were;
        // the reload drops the pools cached with the old weights
        FishData.pools().poolFor(day(RAIN, 50, "")).draw(r);
        // 200 is 40 + 100 + 60 for rain at y 50.
        assertEquals(200, r.bound);
        setRarityMultiplier(10.0);
        try {
            FishData.pools().poolFor(day(RAIN, 50, "")).draw(r);
            // At a multiplier of 10, 600 + 100 + 40 = 740.
            assertEquals(740, r.bound);
        } finally {
            setRarityMultiplier(1.0);
        }
    }

    static void setRarityMultiplier(double value) {
        ServerConfig.SPEC.set("gameplay.rarityMultiplier", value);
        StandInLoader.reloadConfig(ServerConfig.SPEC);
    }

    @Test
    void environmentBucketsAndReadsTheLevel() {
        // yBucket is (y + 64) / 16 clamped to 0 to 31: for example 63 gives 127 / 16 = 7 and 447
        // gives 31.
        assertArrayEquals(new int[] {0, 0, 7, 31, 31}, IntStream.of(-100, -64, 63, 447, 900).map(y -> day(CLEAR, y, "").yBucket).toArray());
        // depthBucket is depth - 1 clamped to 0 to 7, so 3 gives 2 and both 8 and 12 give 7.
        assertArrayEquals(new int[] {0, 0, 2, 7, 7}, IntStream.of(0, 1, 3, 8, 12).map(d -> night(0, d, 1).depthBucket).toArray());
        // rodTier is clamped to 1 to 15.
        assertEquals(1, night(0, 1, 0).rodTier);
        assertEquals(15, night(0, 1, 40).rodTier);
        // A holder with no key falls back to the plains key.
        assertEquals(PLAINS.m_203543_().get(), FishingEnv.biomeKeyOf(Holder.m_205709_(new Biome(false, 2f))));
        // Time wraps every 24000, so 25000 reads like 1000: DAY.
        assertEquals(java.util.List.of(DAWN, DAY, DUSK, NIGHT, DAY), java.util.stream.LongStream.of(999, 1000, 11500, 13500, 25000)
                .mapToObj(CatchConditions.TimeOfDay::of).toList());
        ServerLevel level = new ServerLevel(TestHost.server(), OW);
        // perch asks for plains or #minecraft:is_river: in a forest it bites only where the level says river
        level.setDefaultBiome(FOREST);
        level.setBiome(new BlockPos(0, 63, 0), RIVER);
        FishPoolCache c = new FishPoolCache();
        assertTrue(ids(c, new FishingEnv(level.m_204166_(new BlockPos(0, 63, 0)), OW, DAY, CLEAR, 0, 63, 4, WATER, 1, "")).contains("perch"));
        assertFalse(ids(c, new FishingEnv(level.m_204166_(new BlockPos(1, 63, 0)), OW, DAY, CLEAR, 0, 63, 4, WATER, 1, "")).contains("perch"));
        // With both flags set, thunder wins over rain.
        assertEquals(CLEAR, FishingEnv.weatherOf(level));
        level.setRaining(true);
        assertEquals(RAIN, FishingEnv.weatherOf(level));
        level.setThundering(true);
        assertEquals(THUNDER, FishingEnv.weatherOf(level));
    }
}
