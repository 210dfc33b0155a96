/*
 * Checks the minigame's timing rules against tracks built from a fixed seed. Rather than
 * hard-coding ticks, find scans a hit's track for the first elapsed tick where the slider's
 * distance to the zone has the wanted shape, and the session tests press at that tick. The session
 * part covers presses before the start and during cooldown, misses costing line, the tolerance
 * window, timeout, snapping and perfection. The track part covers determinism, range, looping,
 * folding, zone margins and shrinking.
 */
package com.ixbetor.fishing.fishing.minigame;

import static com.ixbetor.fishing.fishing.minigame.MinigameSession.Outcome.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.Set;
import org.junit.jupiter.api.Test;

/** The rules the minigame rests on: the session's judging and the track's path and zone. */
class MinigameRulesTest {
    static final long SEED = 7;
    /**
     * Shared by find and by the sessions, so the ticks find picks are judged against the same
     * tracks.
     */
    static final MinigameConfig CFG = new MinigameConfig(0.2f, 0.25f, 0.07f, 2, 90, 2, 0);

    /**
     * Gets the distance at the tick itself, the smallest distance within two ticks either side,
     * and half the zone width.
     */
    interface Window { boolean test(float own, float nearest, float half); }

    /**
     * The distance between the slider at elapsed tick e and the zone centre for that hit.
     */
    static float d(int hit, int e) {
        return Math.abs(MinigameTrack.build(SEED, CFG, hit).positionAt(e, 0) - MinigameTrack.zoneCentre(SEED, hit, CFG));
    }

    /** The first elapsed tick from {@code from} whose own and nearest (within +-2 ticks) distance to the zone fit. */
    static int find(int hit, int from, Window w) {
        // Starts at tick 2 or later, so e - 2 is never negative.
        for (int e = Math.max(2, from); e < 600; e++) {
            // 9 exceeds any real distance, since positions lie in 0 to 1.
            float nearest = 9;
            for (int k = -2; k <= 2; k++) nearest = Math.min(nearest, d(hit, e + k));
            if (w.test(d(hit, e), nearest, CFG.zoneWidthFor(hit) / 2)) return e;
        }
        throw new AssertionError("no such tick");
    }

    /**
     * MISSES is outside at every tick in the window, so tolerance cannot save the press.
     * PERFECT_AT is within a quarter of the half width. TOLERATED is outside at the tick but
     * inside somewhere in the window. PLAIN is inside, but nowhere within the perfect quarter.
     */
    static final Window MISSES = (own, near, half) -> near > half, PERFECT_AT = (own, near, half) -> own <= half * 0.25f,
            TOLERATED = (own, near, half) -> own > half && near <= half, PLAIN = (own, near, half) -> own <= half && near > half * 0.25f;

    @Test
    void sessionJudgesWindowCooldownLineAndPerfection() {
        MinigameSession s = new MinigameSession(3, CFG, SEED, 100);
        assertEquals(IGNORED, s.attempt(99)); // from before the hit began
        int miss = find(0, 3, MISSES);
        // A miss leaves one line.
        assertEquals(MISS, s.attempt(100 + miss));
        assertEquals(1, s.lineLeft());
        assertEquals(IGNORED, s.attempt(102 + miss)); // cooldown
        int tol = find(0, miss + 3, TOLERATED);
        assertNotEquals(MISS, s.attempt(100 + tol)); // outside at the tick, inside within the window
        assertEquals(1, s.hitIndex());
        // A successful press starts the next hit at that tick, so later elapsed ticks count from
        // 100 + tol.
        assertEquals(100 + tol, s.attemptStartTick());
        // The timeout is 90 ticks, and exactly 90 has not yet timed out.
        assertFalse(s.timedOut(100 + tol + 90));
        assertTrue(s.timedOut(100 + tol + 91));
        // A second miss with one line left snaps.
        assertEquals(SNAPPED, s.attempt(100 + tol + find(1, 3, MISSES)));
        assertTrue(s.finished() && !s.isComplete() && !s.perfectAll() && s.engaged());
        assertEquals(IGNORED, s.attempt(100 + tol + 300));

        MinigameSession all = new MinigameSession(3, CFG, SEED, 0);
        int p0 = find(0, 0, PERFECT_AT);
        assertEquals(PERFECT, all.attempt(p0));
        // Two perfect presses complete the session with every hit perfect.
        assertEquals(PERFECT, all.attempt(p0 + find(1, 3, PERFECT_AT)));
        assertTrue(all.isComplete() && all.finished() && all.perfectAll());
        // Presses after the session ends are ignored.
        assertEquals(IGNORED, all.attempt(p0 + 500));

        MinigameSession plain = new MinigameSession(3, CFG, SEED, 0);
        assertEquals(HIT, plain.attempt(find(0, 0, PLAIN)));
        assertFalse(plain.perfectAll());
    }

    @Test
    void trackIsSeededFoldedAndKeepsTheZoneOnIt() {
        // Every modifier is enabled, to test the wildest track.
        MinigameConfig wild = new MinigameConfig(0.2f, 0.25f, 0.06f, 4, 90, 1, MinigameModifier.maskOf(Set.of(MinigameModifier.values())));
        MinigameTrack a = MinigameTrack.build(5, wild, 1), b = MinigameTrack.build(5, wild, 1), other = MinigameTrack.build(6, wild, 1);
        boolean differs = false;
        // The same seed gives the same positions, all in 0 to 1, and a different seed differs at
        // least once.
        for (int t = 0; t < 1000; t++) {
            float pos = a.positionAt(t, 0.5f);
            assertEquals(pos, b.positionAt(t, 0.5f));
            assertTrue(pos >= 0 && pos <= 1);
            differs |= pos != other.positionAt(t, 0.5f);
        }
        assertTrue(differs);
        assertEquals(a.positionAt(60, 0), a.positionAt(700, 0)); // the plan loops after 640 ticks
        MinigameTrack steady = MinigameTrack.build(5, new MinigameConfig(0.2f, 0.25f, 0.1f, 1, 90, 1, 0), 0);
        // With speed 0.1 per tick the slider has travelled 0.3 at tick 3. At tick 13 it has
        // travelled 1.3, which folds back from 1 to 0.7. At tick 13.5 it has travelled 1.35,
        // giving 0.65.
        assertEquals(0.3f, steady.positionAt(3, 0), 1e-4);
        assertEquals(0.7f, steady.positionAt(13, 0), 1e-4); // travel 1.3 folds back
        assertEquals(0.65f, steady.positionAt(13, 0.5f), 1e-4);
        // Over 300 seeds and four hits, the whole zone stays between 0.02 and 0.98.
        for (long seed = 0; seed < 300; seed++) for (int hit = 0; hit < 4; hit++) {
            float c = MinigameTrack.zoneCentre(seed, hit, wild), half = wild.zoneWidthFor(hit) / 2;
            assertTrue(c - half >= 0.02f - 1e-6 && c + half <= 0.98f + 1e-6);
        }
        MinigameConfig shrink = new MinigameConfig(0.2f, 0.25f, 0.05f, 1, 90, 1, MinigameModifier.SHRINKING.bit());
        // With the shrinking bit set, the width narrows from 0.2 at tick 0 to 0.15 at tick 45, and
        // stops at 0.1 by tick 500.
        assertEquals(0.2f, MinigameTrack.effectiveZoneWidth(shrink, 0, 0), 1e-6);
        assertEquals(0.15f, MinigameTrack.effectiveZoneWidth(shrink, 0, 45), 1e-6);
        assertEquals(0.1f, MinigameTrack.effectiveZoneWidth(shrink, 0, 500), 1e-6);
        // Hit 2 already starts narrower, at 0.162, before any shrinking.
        assertEquals(0.162f, MinigameTrack.effectiveZoneWidth(shrink, 2, 0), 1e-6);
        // Without the shrinking bit, the width stays at 0.2.
        assertEquals(0.2f, MinigameTrack.effectiveZoneWidth(CFG, 0, 500), 1e-6);
        // The per-hit narrowing stops at 0.03 by hit 5.
        assertEquals(0.03f, new MinigameConfig(0.04f, 0.25f, 0.05f, 1, 90, 1, 0).zoneWidthFor(5), 1e-6);
    }
}
