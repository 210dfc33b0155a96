package com.ixbetor.fishing.fish;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;

/**
 * The immutable coarse environment of a bite — the fields {@code weightFor} reads in
 * {@link com.ixbetor.fishing.fish.FishPoolCache}. Cheap to rebuild, cheap to compare.
 *
 * <p>{@code cacheKey} knows nothing about the cache's LRU bookkeeping; the cache owns that. This only buckets.</p>
 */
public final class FishingEnv {

    private static final int DEPTH_BUCKETS = 8;

    public final Holder<Biome> biome;
    public final int biomeIndex;
    public final int dimensionIndex;
    public final String dimensionId;
    public final CatchConditions.TimeOfDay time;
    public final CatchConditions.Weather weather;
    public final int moonPhase;
    public final int y;
    public final int yBucket;
    public final int depth;
    public final int depthBucket;
    public final CatchConditions.FluidKind fluid;
    public final int rodTier;
    public final int baitIndex;
    public final String baitId;

    // Computed once in the constructor: it's the cache's identity and never mutated.
    private final long key;

    public FishingEnv(Holder<Biome> biome, ResourceKey<Level> dimension,
                      CatchConditions.TimeOfDay time, CatchConditions.Weather weather, int moonPhase,
                      int y, int depth, CatchConditions.FluidKind fluid,
                      int rodTier, String baitId) {
        this.biome = biome;
        this.biomeIndex = FishData.indexer().indexBiome(biome);
        this.dimensionIndex = FishData.indexer().indexDimension(dimension);
        this.dimensionId = dimension.m_135782_().toString();
        this.time = time;
        this.weather = weather;
        this.moonPhase = moonPhase;

        this.y = y;
        // Buckets: Y in 16-blocks, covering -64…447; everything above/below collapses to the ends. Depths 1…8 get
        // their own bucket; anything deeper shares the last one.
        this.yBucket = Math.max(0, Math.min(31, (y + 64) >> 4));
        this.depth = depth;
        // For example, depth 1 gives bucket 0 and depth 8 gives 7. Depth 0 or less shares bucket 0
        // with depth 1, and depth 9 or more shares bucket 7.
        this.depthBucket = Math.max(0, Math.min(DEPTH_BUCKETS - 1, depth - 1));

        this.fluid = fluid;
        // Clamping to 1..15 makes the tier fit its 4 key bits. weightFor also sees this clamped
        // value, not the raw one.
        this.rodTier = Math.max(1, Math.min(15, rodTier));
        this.baitId = baitId;
        this.baitIndex = FishData.indexer().indexBait(baitId);
        this.key = pack();
    }

    /**
     * 12+4+2+2+3+5+3+2+4+6 = 43 bits, then the exact y (21 bits) from bit 43, because weightFor
     * checks y_range against y itself, which its 16-block bucket cannot tell apart.
     */
    private long pack() {
        long k = 0L;
        // Each field is masked to its width, so an index at or above 2^width packs the same as a
        // smaller one. For example, biome index 4096 packs like 0.
        k |= (long) (biomeIndex & 0xFFF);          // 12 bits biome index
        k |= (long) (dimensionIndex & 0xF) << 12;  // 4 bits dimension index

        // Bits 14–15 are unused. Two bits hold ordinals 0–3.
        k |= (long) (time.ordinal() & 0x3) << 16;        // 2 bits
        k |= (long) (weather.ordinal() & 0x3) << 18;     // 2 bits
        k |= (long) (moonPhase & 0x7) << 20;             // 3 bits
        k |= (long) (yBucket & 0x1F) << 23;       // 5 bits
        k |= (long) (depthBucket & 0x7) << 28;           // 3 bits
        k |= (long) (fluid.ordinal() & 0x3) << 31;       // 2 bits
        k |= (long) (rodTier & 0xF) << 33;               // 4 bits
        // Bait occupies bits 37–42.
        k |= (long) (baitIndex & 0x3F) << 37;            // 6 bits
        k |= (long) (y & 0x1FFFFF) << 43;                // 21 bits exact y

        return k;
    }

    /** This is what the cache keys on. */
    public long cacheKey() {
        return key;
    }

    /** Convenience for callers that want to skip a rebuild when nothing has changed. */
    public boolean sameCoarseEnvironment(FishingEnv other) {
        // null never counts as the same environment.
        return other != null && other.key == key;
    }

    // ---------- Static factories from live game state -----------------------

    public static CatchConditions.Weather weatherOf(Level level) {
        // The first matching check wins, so a level that reports both thunder and rain yields
        // THUNDER.
        if (level.m_46470_()) return CatchConditions.Weather.THUNDER;
        if (level.m_46471_()) return CatchConditions.Weather.RAIN;
        return CatchConditions.Weather.CLEAR;
    }

    public static ResourceKey<Level> dimensionOf(Level level) {
        return level.m_46472_();
    }

    /** The holder's biome key, falling back to {@code minecraft:plains} when the holder has none. */
    public static ResourceKey<Biome> biomeKeyOf(Holder<Biome> holder) {
        // The fallback ensures callers always receive a key, even for a holder without one.
        return holder.m_203543_().orElse(ResourceKey.m_135785_(
                Registries.f_256952_,
                new ResourceLocation("minecraft", "plains")));
    }
}
