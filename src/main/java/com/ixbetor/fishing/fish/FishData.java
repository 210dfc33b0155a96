package com.ixbetor.fishing.fish;

import it.unimi.dsi.fastutil.objects.Object2IntOpenHashMap;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;

import org.jetbrains.annotations.Nullable;

/**
 * The loaded {@link FishSpecies} set, with the lookup tables built from it.
 *
 * <p>The state is one immutable {@code Snapshot} behind a volatile reference, so readers see either the
 * complete new set or the complete old one, never a mixture.
 */
public final class FishData {
    /**
     * Every load or clear assigns a whole new Snapshot; no field of a published Snapshot is
     * reassigned.
     */
    private static volatile Snapshot snapshot = Snapshot.EMPTY;
    /**
     * FishItem compares this with its cached value to decide when to rebuild food properties.
     */
    private static volatile int generation;

    private FishData() {}

    /** Installs {@code speciesById} with every lookup table built over this one set. */
    public static void load(Map<String, FishSpecies> speciesById) {
        List<String> sortedIds = new ArrayList<>(speciesById.keySet());
        Collections.sort(sortedIds); // sorted so indices are deterministic for a given set
        FishSpecies[] byIndex = new FishSpecies[sortedIds.size()];
        Object2IntOpenHashMap<String> indexOf = new Object2IntOpenHashMap<>(sortedIds.size());
        // Unknown ids read as -1 rather than 0, because 0 is a valid index.
        indexOf.defaultReturnValue(-1);
        for (int i = 0; i < sortedIds.size(); i++) {
            String id = sortedIds.get(i);
            byIndex[i] = speciesById.get(id);
            // byIndex and indexOf stay in step. Example: ids {"cod", "bass"} give bass 0 and cod
            // 1.
            indexOf.put(id, i);
        }
        // Each load gets fresh pools and a fresh Indexer, so dictionary indices from an earlier
        // set do not carry over.
        snapshot = new Snapshot(byIndex, indexOf);
        // Bumped only after the new snapshot is assigned.
        generation++;
    }

    /** Replaces the loaded set with the empty one. */
    public static void clear() {
        snapshot = Snapshot.EMPTY;
        generation++;
    }

    /** Bumped by every {@link #load} and {@link #clear}. */
    public static int generation() {
        return generation;
    }

    public static int count() {
        return snapshot.byIndex.length;
    }

    /** Whether a non-empty set is installed. */
    public static boolean isLoaded() {
        // Loading an empty map also counts as not loaded.
        return snapshot.byIndex.length > 0;
    }

    @Nullable
    public static FishSpecies byIndex(int index) {
        FishSpecies[] current = snapshot.byIndex;
        // An out-of-range index gives null instead of throwing.
        return index < 0 || index >= current.length ? null : current[index];
    }

    @Nullable
    public static FishSpecies byId(String id) {
        // An unknown id hits the -1 default and so returns null.
        Snapshot current = snapshot;
        int index = current.indexOf.getInt(id);
        return index < 0 ? null : current.byIndex[index];
    }

    public static int indexOf(String id) {
        return snapshot.indexOf.getInt(id);
    }

    /** All loaded species, in index order. */
    public static Collection<FishSpecies> all() {
        // An immutable list; attempts to change it throw.
        return List.of(snapshot.byIndex);
    }

    /** The backing array itself; callers must not modify it. */
    public static FishSpecies[] rawArray() {
        return snapshot.byIndex;
    }

    public static FishPoolCache pools() {
        return snapshot.pools;
    }

    /** The id-to-index dictionary belonging to the current set. */
    public static Indexer indexer() {
        return snapshot.indexer;
    }

    /** Everything a load installs, present or not at all. */
    private record Snapshot(FishSpecies[] byIndex, Object2IntOpenHashMap<String> indexOf, FishPoolCache pools, Indexer indexer) {
        /**
         * EMPTY is built once, so every clear() installs the same pools and Indexer.
         */
        static final Snapshot EMPTY = new Snapshot(new FishSpecies[0], emptyMap());

        Snapshot(FishSpecies[] byIndex, Object2IntOpenHashMap<String> indexOf) {
            this(byIndex, indexOf, new FishPoolCache(), new Indexer());
        }

        private static Object2IntOpenHashMap<String> emptyMap() {
            Object2IntOpenHashMap<String> map = new Object2IntOpenHashMap<>();
            // Same -1 default as the maps built in load().
            map.defaultReturnValue(-1);
            return map;
        }
    }

    // ================================================================== Indexer

    /**
     * Id-to-int dictionary for biomes, dimensions and baits, filled lazily as ids are indexed.
     * Indices are capped: biomes at 4095, dimensions at 15, baits at 63; ids past the cap share the last index.
     */
    public static final class Indexer {
        private final Object2IntOpenHashMap<ResourceLocation> biomes = new Object2IntOpenHashMap<>();
        private final List<Holder<Biome>> biomeHolders = new ArrayList<>();
        private final Object2IntOpenHashMap<ResourceLocation> dimensions = new Object2IntOpenHashMap<>();
        private final Object2IntOpenHashMap<String> baits = new Object2IntOpenHashMap<>();

        Indexer() {
            biomes.defaultReturnValue(-1);
            dimensions.defaultReturnValue(-1);
            baits.defaultReturnValue(-1);
            // "" is preset at 0, so 0 means no bait and the first real bait gets 1.
            baits.put("", 0);
        }

        /** Returns the biome's index, assigning the next free one on first sight. */
        public synchronized int indexBiome(Holder<Biome> holder) {
            ResourceLocation key = holder.m_203543_().map(ResourceKey::m_135782_)
                    .orElse(new ResourceLocation("minecraft", "plains")); // holders without a key count as plains
            int existing = biomes.getInt(key);
            if (existing >= 0) return existing;
            // Once 4095 biomes are stored, new ones return 4095 without being stored. The 4096th
            // and every later biome share that index.
            int index = biomeHolders.size();
            if (index >= 4095) return 4095;
            biomes.put(key, index);
            biomeHolders.add(holder);
            return index;
        }

        /** Returns the dimension's index, assigning the next free one on first sight. */
        public synchronized int indexDimension(ResourceKey<Level> dimension) {
            ResourceLocation key = dimension.m_135782_();
            int existing = dimensions.getInt(key);
            if (existing >= 0) return existing;
            // Past 15, dimensions are still stored, all with index 15. Example: the 17th distinct
            // dimension maps to 15.
            int index = Math.min(dimensions.size(), 15);
            dimensions.put(key, index);
            return index;
        }

        /** {@code null} and {@code ""} both mean no bait and map to 0. */
        public synchronized int indexBait(@Nullable String baitId) {
            if (baitId == null || baitId.isEmpty()) return 0;
            int existing = baits.getInt(baitId);
            if (existing >= 0) return existing;
            // The preset "" counts in the size, so real baits start at 1. Every bait from the 63rd
            // on shares index 63.
            int index = Math.min(baits.size(), 63);
            baits.put(baitId, index);
            return index;
        }
    }
}
