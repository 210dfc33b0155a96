package com.ixbetor.fishing.fishing.minigame;

/**
 * Deterministic position generation: the marker's position is a pure function of
 * &lt;seed, hit index, ticks elapsed&gt;, so the same seed always yields the same value.
 *
 * <p>The marker sweeps back and forth across a 0..1 track. The simulation works in
 * <em>distance</em>: the path is split into short segments, each with one constant speed chosen by
 * the seed. Distance travelled is an exact function of time and the seed — so effects like
 * {@link MinigameModifier#ERRATIC} (random direction flips) and {@link MinigameModifier#DASH}
 * (random speed bursts) produce continuous movement. The target zone shrinks when
 * {@link MinigameModifier#SHRINKING} is active.
 */
public final class MinigameTrack {

    /** Segment length, in ticks. */
    private static final int SEGMENT_TICKS = 5;
    /**
     * The plan covers 128 × 5 = 640 ticks before positionAt wraps around.
     */
    private static final int SEGMENTS = 128;

    private final float[] segmentVelocity;
    private final float[] travelAtSegmentStart;
    private final long seed;

    private MinigameTrack(float[] segmentVelocity, float[] travelAtSegmentStart, long seed) {
        this.segmentVelocity = segmentVelocity;
        this.travelAtSegmentStart = travelAtSegmentStart;
        this.seed = seed;
    }

    /** Build the segment table for a hit; the same inputs always give the same table. */
    public static MinigameTrack build(long seed, MinigameConfig cfg, int hitIndex) {
        float base = cfg.speedFor(hitIndex);
        boolean erratic = cfg.has(MinigameModifier.ERRATIC);
        boolean dash = cfg.has(MinigameModifier.DASH);

        float[] vel = new float[SEGMENTS];
        float[] start = new float[SEGMENTS];
        // Salting with hitIndex gives each hit its own deterministic speed and direction sequence.
        long rng = mix(seed, hitIndex);
        float travel = 0f;
        float dir = 1f;
        for (int i = 0; i < SEGMENTS; i++) {
            rng = next(rng);
            float speed = base;
            if (dash) {
                // A slow step, the normal pace, or a sudden burst.
                int roll = (int) ((rng >>> 17) & 3);
                speed = base * switch (roll) {
                    case 0 -> 0.55f;
                    case 1 -> 2.2f;
                    default -> 1.0f;
                };
            }
            // A reversal happens only when bits 33-35 are all zero. The direction then carries on
            // into later segments.
            if (erratic && ((rng >>> 33) & 7) == 0) {
                dir = -dir; // ~1 segment in 8 reverses
            }
            vel[i] = speed * dir;
            // Start distance is recorded before this segment's travel is added, so position is
            // continuous across segment boundaries.
            start[i] = travel;
            travel += vel[i] * SEGMENT_TICKS;
        }
        return new MinigameTrack(vel, start, seed);
    }

    public long seed() {
        return seed;
    }

    /**
     * The marker position (0..1) at {@code elapsedTicks} since the hit began, interpolated within
     * the current segment by {@code partial} ticks. Folds the cumulative distance into a 0..1
     * triangle wave.
     */
    public float positionAt(int elapsedTicks, float partial) {
        if (elapsedTicks < 0) {
            elapsedTicks = 0;
        }
        int seg = elapsedTicks / SEGMENT_TICKS;
        if (seg >= SEGMENTS) {
            // Past the precomputed plan: loop the sequence.
            seg %= SEGMENTS;
            // At tick 700, this gives segment 140 % 128 = 12 and elapsed 60.
            elapsedTicks %= (SEGMENTS * SEGMENT_TICKS);
        }
        // Ticks into the segment, from 0 to 4, plus the fractional partial tick.
        float within = (elapsedTicks - seg * SEGMENT_TICKS) + partial;
        float travel = travelAtSegmentStart[seg] + segmentVelocity[seg] * within;
        return fold(travel);
    }

    /** Fold an unbounded back-and-forth distance into a 0..1 triangle wave. */
    private static float fold(float travel) {
        // Java's % keeps the dividend's sign, hence the +2. For example, travel 1.3 folds to 0.7,
        // and -0.4 becomes 1.6 and then folds to 0.4.
        float mod = travel % 2f;
        if (mod < 0f) {
            mod += 2f;
        }
        return mod <= 1f ? mod : 2f - mod;
    }

    /** Centre of the target zone for a hit, kept fully on-track. */
    public static float zoneCentre(long seed, int hitIndex, MinigameConfig cfg) {
        // This salt differs from build's hitIndex salt, so the zone position does not follow the
        // track's random stream.
        long bits = next(mix(seed, hitIndex * 31 + 7));
        // Takes 16 bits scaled to 0..1 inclusive.
        float t = (float) ((bits >>> 11) & 0xFFFFL) / 0xFFFF;
        float half = cfg.zoneWidthFor(hitIndex) * 0.5f;
        // Half the width plus 0.02 keeps the zone on the track. With width 0.2, the centre falls
        // in 0.12..0.88.
        float margin = half + 0.02f;
        return margin + t * Math.max(0f, 1f - 2f * margin);
    }

    /**
     * Centre of the decoy zone shown alongside the true zone when {@link MinigameModifier#DOUBLE_ZONE}
     * is active. Lands 0.35 away from the true zone, towards the other half of the track, kept
     * within 0.05..0.95.
     */
    public static float decoyCentre(long seed, int hitIndex, MinigameConfig cfg) {
        float real = zoneCentre(seed, hitIndex, cfg);
        float gap = 0.35f;
        // A centre of 0.7 gives a decoy at 0.35, and 0.3 gives 0.65.
        float centre = real > 0.5f ? real - gap : real + gap;
        return Math.max(0.05f, Math.min(0.95f, centre));
    }

    /**
     * The zone width in effect at {@code elapsedTicks} into the hit: constant unless
     * {@link MinigameModifier#SHRINKING}, in which case it tightens to half over the time limit.
     */
    public static float effectiveZoneWidth(MinigameConfig cfg, int hitIndex, int elapsedTicks) {
        float base = cfg.zoneWidthFor(hitIndex);
        if (cfg.has(MinigameModifier.SHRINKING)) {
            // Elapsed time as a fraction of the limit, capped at 1. The max(1, …) guards against
            // division by zero. At 45 of 90 ticks the width is ×0.75, and from 90 ticks on it is
            // ×0.5.
            float frac = Math.min(1f, (float) elapsedTicks / Math.max(1, cfg.timeLimitTicks()));
            base *= 1f - 0.5f * frac;
        }
        return Math.max(0.02f, base);
    }

    // ------------------------------------------------------------------
    // Deterministic seeded RNG.
    // ------------------------------------------------------------------

    private static long mix(long seed, int salt) {
        // A SplitMix64-style finalizer. Using salt + 1 makes salt 0 still perturb the seed.
        long z = seed ^ (0x9E3779B97F4A7C15L * (salt + 1L));
        z ^= z >>> 30;
        z *= 0xBF58476D1CE4E5B9L;
        z ^= z >>> 27;
        z *= 0x94D049BB133111EBL;
        z ^= z >>> 31;
        return z;
    }

    private static long next(long state) {
        // An xorshift step with a nonzero substitute, because a zero state would stay zero
        // forever.
        long x = state == 0 ? 0x2545F4914F6CDD1DL : state;
        x ^= x >>> 12;
        x ^= x << 25;
        x ^= x >>> 27;
        // The multiplied value is both the output and the next state.
        return x * 2685821657736338717L;
    }
}
