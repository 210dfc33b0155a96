package com.ixbetor.fishing.fish;

import com.ixbetor.fishing.config.ServerConfig;

import it.unimi.dsi.fastutil.longs.Long2ObjectLinkedOpenHashMap;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.biome.Biome;

/**
 * Memoizes {@link WeightedPool}s per distinct {@link FishingEnv#cacheKey()}.
 *
 * <h2>The key must name every condition check, or the cache serves stale pools</h2>
 *
 * Every {@link com.ixbetor.fishing.fish.CatchConditions} field read by {@link #weightFor(FishSpecies, FishingEnv)} MUST
 * be represented in {@link FishingEnv#cacheKey()}. Today's key is {@code biome | dimension | time | weather | moon-phase
 * | y | depth | fluid | rod-tier | bait}. New conditions fields require a matching env field — extend the key, don't
 * special-case in weightFor.
 */
public final class FishPoolCache {

    /** Hard cap on retained pools; the least recently used entry is evicted beyond it. */
    private static final int MAX_ENTRIES = 512;

    /**
     * The linked map's order doubles as recency order: both lookup and insert move the entry to
     * the front, so removeLast always drops the least recently used pool.
     */
    private final Long2ObjectLinkedOpenHashMap<WeightedPool> cache = new Long2ObjectLinkedOpenHashMap<>();

    // Scratch buffers reused across builds; grown when the species list outgrows them.
    private int[] scratchSpecies = new int[64];
    private int[] scratchWeights = new int[64];

    // Diagnostic counters.
    private int hits;
    private int misses;

    /** Pool for {@code env}, built on first request and cached under the env's key. */
    public WeightedPool poolFor(FishingEnv env) {
        long key = env.cacheKey();
        // The lock also covers build, because the scratch arrays are shared instance state. Two
        // builds running at once would overwrite each other's slots.
        synchronized (cache) {
            WeightedPool cached = cache.getAndMoveToFirst(key);
            if (cached != null) {
                hits++;
                return cached;
            }
            WeightedPool built = build(env);
            cache.putAndMoveToFirst(key, built);
            misses++;
            // Each miss adds exactly one entry, so the size passes the cap by at most one, and a
            // single removeLast brings it back to 512.
            if (cache.size() > MAX_ENTRIES) cache.removeLast();
            return built;
        }
    }

    /** Drops every cached pool, e.g. when the weights they were built with change. */
    public void clear() {
        synchronized (cache) {
            cache.clear();
        }
    }

    public int hits() {
        return hits;
    }

    public int misses() {
        return misses;
    }

    /** Entry count — diagnostics only. */
    public int size() {
        synchronized (cache) {
            return cache.size();
        }
    }

    // -- build --------------------------------------------------------------

    private WeightedPool build(FishingEnv env) {
        FishSpecies[] all = FishData.rawArray();
        // Both arrays grow together and are never cleared. This is fine because build writes slots
        // 0..count-1 before WeightedPool.of reads exactly that many.
        if (scratchSpecies.length < all.length) {
            scratchSpecies = new int[all.length];
            scratchWeights = new int[all.length];
        }

        int count = 0;
        for (int i = 0; i < all.length; i++) {
            FishSpecies species = all[i];
            int weight = weightFor(species, env);
            if (weight <= 0) continue;
            scratchSpecies[count] = i;
            scratchWeights[count] = weight;
            count++;
        }
        // of copies the first count slots into fresh arrays, so the next build can reuse the
        // scratch buffers without changing this pool.
        return WeightedPool.of(scratchSpecies, scratchWeights, count);
    }

    /**
     * Effective integer pool-weight for this species in this env: the species' {@code weight_in_pool} (at least 1),
     * tripled when it lists {@code env.baitId} as a preferred bait, times the server config's rarity multiplier above
     * common rarity, or {@code 0} when any required condition fails. A
     * rod tier below the species' minimum is an outright reject.
     */
    private static int weightFor(FishSpecies species, FishingEnv env) {
        CatchConditions c = species.conditions();

        // Progression gate: below minimum rod tier → unavailable
        if (env.rodTier < c.minRodTier()) return 0;

        if (!c.fluid().accepts(env.fluid)) return 0;
        if (!c.time().accepts(env.time)) return 0;
        if (!c.weather().accepts(env.weather)) return 0;
        if (env.depth < c.waterDepthMin()) return 0;
        // An empty moon-phase list means any phase.
        if (!c.moonPhases().isEmpty() && !c.moonPhases().contains(env.moonPhase)) return 0;

        if (c.yRange().isPresent()) {
            FishSpecies.Range r = c.yRange().get();
            // The float bounds are inclusive at both ends against the integer y. For example, min
            // 0 and max 63.5 accept y 0..63.
            if (env.y < r.min() || env.y > r.max()) return 0;
        }
        if (!c.dimensions().isEmpty() && !matchesDimension(c, env)) return 0;
        if (!c.biomes().isEmpty() && !matchesBiome(c, env.biome)) return 0;
        // The match is on the exact id string. A null env.baitId fails String.equals, so the
        // species is rejected.
        if (c.requiredBait().isPresent() && !c.requiredBait().get().equals(env.baitId)) return 0;

        int weight = species.weightInPool();
        // For example, weight_in_pool 100 with a preferred bait gives 300. The floor of 1 keeps an
        // authored zero or negative weight catchable, so build's weight <= 0 skip only drops
        // rejected species.
        if (!c.preferredBait().isEmpty() && c.preferredBait().contains(env.baitId)) {
            weight *= 3;
        }
        // The server config's multiplier weighs everything above common rarity (junk is no rarity).
        if (species.rarity() != FishRarity.COMMON && !species.isJunk()) {
            weight = (int) (weight * ServerConfig.rarityMultiplier());
        }
        return Math.max(1, weight);
    }

    private static boolean matchesDimension(CatchConditions c, FishingEnv env) {
        List<String> dims = c.dimensions();
        for (int i = 0; i < dims.size(); i++) {
            if (dims.get(i).equals(env.dimensionId)) return true;
        }
        return false;
    }

    /** {@code #namespace:tag} entries resolve via the biome's tag set; bare ids match by resource location. */
    private static boolean matchesBiome(CatchConditions c, Holder<Biome> biome) {
        for (int i = 0; i < c.biomes().size(); i++) {
            String entry = c.biomes().get(i);
            // Empty entries are skipped. A list holding only empty strings still counts as
            // non-empty, matches nothing, and rejects the species.
            if (entry.isEmpty()) continue;

            if (entry.charAt(0) == '#') {
                // A null parse result counts as no match, so one malformed entry does not stop
                // later entries from matching.
                ResourceLocation tagId = ResourceLocation.m_135820_(entry.substring(1));
                if (tagId != null && biome.m_203656_(TagKey.m_203882_(Registries.f_256952_, tagId))) return true;
            } else {
                ResourceLocation id = ResourceLocation.m_135820_(entry);
                // Bare ids compare against the holder's key. A holder without a key matches no
                // bare id.
                if (id != null && biome.m_203543_().map(ResourceKey::m_135782_).filter(id::equals).isPresent()) {
                    return true;
                }
            }
        }
        return false;
    }
}
