package com.ixbetor.fishing.fish;

import net.minecraft.util.RandomSource;

/**
 * The weighted catchable pool at one env bucket.
 *
 * <p>Cumulative-sum + binary search gives O(log n) per draw. Randomness comes from the caller's
 * {@link RandomSource}.</p>
 *
 * <p>{@link #isEmpty} means "nothing catchable".</p>
 */
public final class WeightedPool {

    /** Shared singleton. No weighted entries. Returned by {@link #of} when no species is catchable. */
    public static final WeightedPool EMPTY = new WeightedPool(new int[0], new int[0]);

    /**
     * Dense slice of {@link FishData#rawArray()} so the draw loop walks only real entries. {@code species[i]} is the
     * {@code rawArray} index, {@code cumulative[i]} is the sum of weights up through {@code i}.
     */
    private final int[] species; // parallel to `cumulative`
    private final int[] cumulative;
    private final int total;

    private WeightedPool(int[] species, int[] cumulative) {
        this.species = species;
        this.cumulative = cumulative;
        // total is the last cumulative entry. For example, weights 100, 300, 1 give cumulative
        // 100, 400, 401 and a total of 401.
        this.total = cumulative.length == 0 ? 0 : cumulative[cumulative.length - 1];
    }

    /**
     * Built once per cache miss, in
     * {@link com.ixbetor.fishing.fish.FishPoolCache#build}, which hands in reusable scratch arrays.
     *
     * @param count how many leading slots of {@code species}/{@code weights} are populated.
     */
    public static WeightedPool of(int[] species, int[] weights, int count) {
        // A zero or negative count returns the shared EMPTY instance instead of allocating.
        if (count <= 0) return EMPTY;

        int[] ids = new int[count];
        int[] cum = new int[count];
        int running = 0;
        for (int i = 0; i < count; i++) {
            running += weights[i];
            // These copies decouple the pool from the caller's scratch arrays, which are reused on
            // the next build.
            ids[i] = species[i];
            cum[i] = running;
        }
        return new WeightedPool(ids, cum);
    }

    public boolean isEmpty() {
        return total <= 0;
    }

    /** Number of reachable species. */
    public int size() {
        return species.length;
    }

    /** Diagnostic/UI accessor; not a hot path. */
    public int speciesAt(int slot) {
        return species[slot];
    }

    /**
     * Binary search, O(log n). Caller should check {@link #isEmpty} first: an empty pool yields -1 because "nothing
     * bites" is a distinct state, not a zero-weight species.
     *
     * @return raw index into {@link FishData#rawArray()}, or -1 on empty.
     */
    public int draw(RandomSource random) {
        if (total <= 0) return -1;

        // The target maps to the first slot whose cumulative sum exceeds it. With cumulative 100,
        // 400, 401, targets 0–99 pick slot 0, 100–399 pick slot 1, and 400 picks slot 2.
        int target = random.m_188503_(total);

        // Standard upper-bound binary search over cumulative[].
        int lo = 0;
        int hi = cumulative.length - 1;
        // hi starts at the last index and the loop ends with lo equal to hi, so the returned slot
        // is always inside the array.
        while (lo < hi) {
            int mid = (lo + hi) >>> 1;
            if (target < cumulative[mid]) hi = mid;
            else lo = mid + 1;
        }

        return species[lo];
    }

    /**
     * Luck draw: draws {@code 1 + min(luck, 6)} times and keeps the best result as ranked by
     * {@link #isBetter}.
     *
     * @param luck Extra attempts. Zero or negative is legal and degenerates to {@link #draw}.
     * @return raw {@link FishData#rawArray()} index, or -1 on empty.
     */
    public int drawWithLuck(RandomSource random, int luck) {
        int best = draw(random);
        if (best < 0) return -1;

        // Extra attempts past the first, capped at 6.
        int extra = luck < 0 ? 0 : Math.min(luck, 6);
        for (int i = 0; i < extra; i++) {
            int candidate = draw(random);
            if (candidate < 0) continue; // unreachable with total > 0, but cheap to guard
            if (isBetter(candidate, best)) best = candidate;
        }
        return best;
    }

    /**
     * Whether {@code candidate} strictly outranks {@code current} for {@link #drawWithLuck}: junk is strictly
     * dominated, then higher {@link FishRarity#ordinal}, then lower in-pool weight (the rarer fish wins ties).
     */
    private static boolean isBetter(int candidate, int current) {
        FishSpecies a = FishData.byIndex(candidate);
        FishSpecies b = FishData.byIndex(current);
        // A candidate without a species never wins, and a current entry without one always loses.
        if (a == null) return false;
        if (b == null) return true;

        // Junk is strictly dominated. Never a reason to keep it over something real.
        boolean aJunk = a.isJunk();
        boolean bJunk = b.isJunk();
        // When exactly one side is junk, the candidate wins only if the current entry is the junk
        // one.
        if (aJunk != bJunk) return bJunk;

        int ra = a.rarity().ordinal();
        int rb = b.rarity().ordinal();
        // JUNK has the highest ordinal, but by this point both sides share the same junk status,
        // so it only ranks against other junk.
        if (ra != rb) return ra > rb;

        // Tie-break: lower weight_in_pool (rarer) wins.
        return a.weightInPool() < b.weightInPool();
    }
}
