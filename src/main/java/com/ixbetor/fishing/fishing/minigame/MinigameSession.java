package com.ixbetor.fishing.fishing.minigame;

/**
 * The state machine for one fishing minigame. It owns the line (line strength), progresses the hit
 * sequence, and declares the outcome. Each attempt is checked against the shared
 * {@link MinigameTrack} over a small tick tolerance window.
 */
public final class MinigameSession {

    public enum Outcome {
        /** A successful reel-in. */
        HIT,
        /** A successful, dead-centre reel-in. */
        PERFECT,
        /** A miss; the line lost strength but survives. */
        MISS,
        /** The fish snapped the line — the catch is lost. */
        SNAPPED,
        /** An ignored duplicate / out-of-window attempt, or one after the session ended. */
        IGNORED
    }

    /** Ticks tolerated either side of the attempt tick. */
    private static final int TICK_TOLERANCE = 2;
    /** A repeated attempt within this many ticks of the last one is dropped. */
    private static final int ATTEMPT_COOLDOWN_TICKS = 3;

    private final int speciesIndex;
    private final MinigameConfig config;
    private final long seed;

    private int hitIndex;
    private int lineLeft;
    private int attemptStartTick;
    private int lastAttemptTick;
    private boolean attempted;
    /**
     * Stays true only while every accepted attempt is a perfect hit. One miss or plain hit clears
     * it for good.
     */
    private boolean perfectAll = true;
    private boolean finished;

    private MinigameTrack track;

    /**
     * The first hit's clock starts at serverTick, and its track is built for hit index 0.
     */
    public MinigameSession(int speciesIndex, MinigameConfig config, long seed, int serverTick) {
        this.speciesIndex = speciesIndex;
        this.config = config;
        this.seed = seed;
        this.lineLeft = config.lineStrength();
        this.attemptStartTick = serverTick;
        this.track = MinigameTrack.build(seed, config, 0);
    }

    public int speciesIndex() {
        return speciesIndex;
    }

    public MinigameConfig config() {
        return config;
    }

    public long seed() {
        return seed;
    }

    public int hitIndex() {
        return hitIndex;
    }

    public int lineLeft() {
        return lineLeft;
    }

    public int attemptStartTick() {
        return attemptStartTick;
    }

    public boolean finished() {
        return finished;
    }

    public boolean perfectAll() {
        return perfectAll;
    }

    /** Whether the player has made any attempt. */
    public boolean engaged() {
        return attempted;
    }

    public boolean isComplete() {
        return hitIndex >= config.hitsRequired();
    }

    /** Whether the time limit for the current hit has lapsed (the fish gives up). */
    public boolean timedOut(int serverTick) {
        // The comparison is strictly greater-than. With limit 90 started at tick 100, tick 190 is
        // still in time and 191 times out.
        return serverTick - attemptStartTick > config.timeLimitTicks();
    }

    /**
     * Judge a reel-in attempt at {@code attemptTick}. Hit if the marker, at any tick within the
     * tolerance window, was inside the zone; perfect if also inside the perfect core. Drives
     * progression, line strength, and completion.
     */
    public Outcome attempt(int attemptTick) {
        if (finished || isComplete()) {
            return Outcome.IGNORED;
        }
        // With the last attempt at tick 10, tick 12 is dropped (gap 2 < 3) and tick 13 is judged.
        // Dropped attempts do not move lastAttemptTick.
        if (attempted && attemptTick - lastAttemptTick < ATTEMPT_COOLDOWN_TICKS) {
            return Outcome.IGNORED; // duplicate keypress
        }
        // These are recorded before the early-attempt check, so even an attempt ignored below
        // starts the cooldown.
        attempted = true;
        lastAttemptTick = attemptTick;

        int center = attemptTick - attemptStartTick;
        if (center < 0) {
            return Outcome.IGNORED; // attempt from before this hit began
        }

        boolean hit = false;
        boolean perfect = false;
        // Samples five ticks, center-2 through center+2, skipping those before the hit began. It
        // stops early only on a perfect, so a plain hit keeps scanning for a perfect.
        for (int t = center - TICK_TOLERANCE; t <= center + TICK_TOLERANCE; t++) {
            if (t < 0) {
                continue;
            }
            float marker = track.positionAt(t, 0f);
            float zone = MinigameTrack.zoneCentre(seed, hitIndex, config);
            float width = MinigameTrack.effectiveZoneWidth(config, hitIndex, t);
            float dist = Math.abs(marker - zone);
            // With width 0.2 and perfectFraction 0.25, a hit needs a distance of at most 0.1 and a
            // perfect at most 0.025.
            if (dist <= width * 0.5f) {
                hit = true;
                if (dist <= width * config.perfectFraction() * 0.5f) {
                    perfect = true;
                    break;
                }
            }
        }

        // Each miss costs one line. Reaching 0 ends the session, so with lineStrength 1 the first
        // miss snaps.
        if (!hit) {
            perfectAll = false;
            lineLeft--;
            if (lineLeft <= 0) {
                finished = true;
                return Outcome.SNAPPED;
            }
            return Outcome.MISS;
        }

        if (!perfect) {
            perfectAll = false;
        }
        hitIndex++;
        // The next hit's tick offsets and time limit are measured from this successful attempt.
        attemptStartTick = attemptTick;
        if (!isComplete()) {
            // A fresh track for the new index picks up that hit's faster speed and its own random
            // sequence.
            track = MinigameTrack.build(seed, config, hitIndex);
        } else {
            finished = true;
        }
        return perfect ? Outcome.PERFECT : Outcome.HIT;
    }

    /** Abandon the session without a catch. */
    public void abandon() {
        finished = true;
    }
}
