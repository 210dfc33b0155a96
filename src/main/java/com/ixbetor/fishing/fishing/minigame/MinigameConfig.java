package com.ixbetor.fishing.fishing.minigame;

import com.ixbetor.fishing.config.ServerConfig;
import com.ixbetor.fishing.fish.FishSpecies;
import com.ixbetor.fishing.fishing.RodStats;

import net.minecraft.network.FriendlyByteBuf;

/**
 * Per-catch minigame tuning, derived from the hooked fish's species and the rod. It shapes the
 * feel of a catch (zone size, speed, required hits) and carries the fish's special modifier mask.
 * The hit quota and time limit come from the fish's difficulty; line strength comes from the rod.
 *
 * <p>Judgement happens in {@link MinigameSession}; marker positions come from {@link MinigameTrack}.
 *
 * @param baseZoneWidth    base width of the on-zone band, as a fraction of the 0..1 track
 * @param perfectFraction  the central fraction of the zone that counts as a "perfect" tap
 * @param baseSpeed        base sweep speed, in track-units per tick
 * @param hitsRequired     successful reel-ins needed to land the fish
 * @param timeLimitTicks   ticks allowed for each hit before the fish escapes
 * @param lineStrength     misses the line tolerates before it snaps
 * @param modifierMask     bitmask of {@link MinigameModifier}s active for this fish
 */
public record MinigameConfig(
        float baseZoneWidth,
        float perfectFraction,
        float baseSpeed,
        int hitsRequired,
        int timeLimitTicks,
        int lineStrength,
        int modifierMask) {

    /**
     * Formula speeds are per second and are divided by this to get per tick. At difficulty 5 with
     * rod multiplier 1 and scale 1: 1.5 / 20 = 0.075 track-units per tick.
     */
    private static final float TICKS_PER_SECOND = 20f;

    /** Build a config for {@code species} reeled in with {@code rod}, at baseline difficulty. */
    public static MinigameConfig forCatch(FishSpecies species, RodStats rod) {
        return forCatch(species, rod, 0);
    }

    /**
     * Build a config for {@code species} reeled in with {@code rod}, where {@code difficultyReduction}
     * makes the minigame easier: a wider zone, slower sweep, and fewer required reel-ins — all
     * folded into the same difficulty curve.
     */
    public static MinigameConfig forCatch(FishSpecies species, RodStats rod, int difficultyReduction) {
        // Difficulty never drops below 1, and a negative reduction is ignored. For example,
        // difficulty 5 with reduction 2 gives 3, and with reduction 9 gives 1.
        int difficulty = Math.max(1, species.difficulty() - Math.max(0, difficultyReduction));
        // At difficulty 5 the zone is 0.28 - 0.09 = 0.19 before the rod bonus.
        float zone = 0.28f - difficulty * 0.018f + rod.zoneBonus();
        // Clamping happens after the server scale, so no config value can push the zone outside
        // 0.05..0.45.
        zone = clamp(zone * (float) ServerConfig.minigameZoneScale(), 0.05f, 0.45f);
        // The server config multiplier scales the sweep speed after the per-tick conversion.
        float speed = (0.9f + difficulty * 0.12f) * rod.speedMultiplier() / TICKS_PER_SECOND
                * (float) ServerConfig.minigameSpeedScale();
        // Difficulty 1-2 needs 1 hit, 3-5 needs 2, 6-8 needs 3, and 9 or more is capped at 4.
        int hits = Math.min(4, 1 + difficulty / 3);
        // Difficulty 5 gives 90 ticks. The 20-tick floor is reached at difficulty 17.
        int time = Math.max(20, 120 - difficulty * 6);
        // Line strength is at least 1, so a session always survives until its first miss.
        return new MinigameConfig(zone, 0.25f, speed, hits, time,
                Math.max(1, rod.lineStrength()), MinigameModifier.maskOf(species.modifiers()));
    }

    /** Zone width for hit index {@code i}: shrinks slightly with each hit. */
    public float zoneWidthFor(int i) {
        // Each hit narrows the zone by 10%: hit 2 gets 0.81 × base. A zero or negative index
        // returns the base, floored at 0.03.
        float w = baseZoneWidth;
        for (int n = 0; n < i; n++) {
            w *= 0.9f;
        }
        return Math.max(0.03f, w);
    }

    /** Sweep speed for hit index {@code i}: quickens slightly with each hit. */
    public float speedFor(int i) {
        // Each hit speeds the sweep by 15%: hit 3 gets about 1.52 × base. There is no upper cap.
        float s = baseSpeed;
        for (int n = 0; n < i; n++) {
            s *= 1.15f;
        }
        return s;
    }

    public boolean has(MinigameModifier modifier) {
        return modifier.in(modifierMask);
    }

    /**
     * Field order and encodings must match read exactly. Three fields go out as single bytes.
     */
    public void write(FriendlyByteBuf buf) {
        buf.writeFloat(baseZoneWidth);
        buf.writeFloat(perfectFraction);
        buf.writeFloat(baseSpeed);
        buf.writeByte(hitsRequired);
        buf.m_130130_(timeLimitTicks);
        buf.writeByte(lineStrength);
        buf.writeByte(modifierMask);
    }

    public static MinigameConfig read(FriendlyByteBuf buf) {
        return new MinigameConfig(
                buf.readFloat(), buf.readFloat(), buf.readFloat(),
                buf.readByte(), buf.m_130242_(),
                buf.readByte(), buf.readByte());
    }

    private static float clamp(float v, float lo, float hi) {
        return v < lo ? lo : v > hi ? hi : v;
    }
}
