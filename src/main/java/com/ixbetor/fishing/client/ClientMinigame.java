/*
 * Mirrors one fishing minigame on the client in static fields. start() resets everything from the
 * start packet and builds the slider track for hit 0. result() applies each server verdict: a hit
 * rebuilds the track for the new hit index, a miss only shakes, and success or failure shows a
 * banner and stops. clientTick() counts the feedback timers down and stops a game that overruns.
 * The read-only accessors feed rendering, deriving slider and zone values from the seed, hit index
 * and ticks elapsed since attemptStartTick.
 */
package com.ixbetor.fishing.client;

import com.ixbetor.fishing.config.ClientConfig;
import com.ixbetor.fishing.fish.FishData;
import com.ixbetor.fishing.fish.FishSpecies;
import com.ixbetor.fishing.fishing.minigame.MinigameConfig;
import com.ixbetor.fishing.fishing.minigame.MinigameTrack;
import com.ixbetor.fishing.network.packet.S2CMinigameResultPacket;
import com.ixbetor.fishing.network.packet.S2CStartMinigamePacket;
import com.ixbetor.fishing.registry.ModSounds;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.sounds.SoundEvent;

import org.jetbrains.annotations.Nullable;

/**
 * Client-side mirror of the server minigame, driven by start and result packets. The slider is
 * animated locally with a partial tick, because its path is computed by {@link MinigameTrack}
 * from the seed and the elapsed time.
 */
public final class ClientMinigame {
    private ClientMinigame() {}

    /**
     * Set by start() and cleared by stop(); isActive() also requires config and track to be
     * non-null.
     */
    private static boolean active;
    /**
     * A value of -1 means no species; stop() restores it, and species() passes it straight to
     * FishData.byIndex.
     */
    private static int speciesIndex = -1;
    private static @Nullable MinigameConfig config;
    private static long seed;
    /**
     * Level game time at which the current attempt began; progress packets replace it on each hit,
     * so elapsed() restarts from zero per hit.
     */
    private static int attemptStartTick;
    private static int hitIndex;
    /**
     * Starts at the config's line strength, then takes the server's value from every progress
     * packet, hit or miss.
     */
    private static int lineLeft;
    private static @Nullable MinigameTrack track;

    /** Feedback animations. */
    private static int flashTicks;

    /**
     * Set to 6 ticks on a miss and 10 on failure; clientTick() counts it down to zero.
     */
    private static int shakeTicks;
    private static boolean lastWasPerfect;

    /** Result banner shown after the fish is landed or lost. */
    private static final int BANNER_TICKS = 50;

    /**
     * stop() leaves this untouched, so the banner keeps counting down after the game ends; start()
     * zeroes it so a new game clears an old banner.
     */
    private static int bannerTicks;
    private static @Nullable EmotePack bannerPack;
    private static String bannerKey = "";

    /**
     * packet.config must be non-null, because its line strength is read directly.
     */
    public static void start(S2CStartMinigamePacket packet) {
        active = true;
        speciesIndex = packet.speciesIndex;
        config = packet.config;
        seed = packet.seed;
        attemptStartTick = packet.startTick;
        hitIndex = 0;
        lineLeft = packet.config.lineStrength();
        // The track depends on the seed, config and hit index, so it is built here for hit 0 and
        // rebuilt whenever the hit index changes.
        track = MinigameTrack.build(seed, config, 0);
        flashTicks = 0;
        shakeTicks = 0;
        bannerTicks = 0;
        playSound(ModSounds.BITE.get(), 1.0F);
    }

    public static void result(S2CMinigameResultPacket packet) {
        switch (packet.kind) {
            case PROGRESS -> {
                lineLeft = packet.lineLeft;
                if (packet.hit) {
                    hitIndex = packet.hitIndex;
                    attemptStartTick = packet.attemptStartTick;
                    lastWasPerfect = packet.perfect;
                    flashTicks = 6;
                    // After stop() clears config, a late progress packet still updates the
                    // counters but leaves track null.
                    if (config != null) track = MinigameTrack.build(seed, config, hitIndex);
                } else {
                    shakeTicks = 6;
                }
            }
            case SUCCESS -> {
                flashTicks = 10;
                lastWasPerfect = packet.perfect;
                // Key precedence: rescued wins over perfect, which wins over a plain win.
                showBanner(EmotePack.WIN,
                        packet.rescued ? "rescued" : packet.perfect ? "perfect" : "win");
                // showBanner() runs before stop(), and stop() resets neither banner nor flash
                // fields, so both animate after the game ends.
                stop();
            }
            case FAILURE -> {
                shakeTicks = 10;
                showBanner(EmotePack.LOSE, "lose");
                stop();
                playSound(ModSounds.ESCAPE.get(), 0.9F);
            }
        }
    }

    /**
     * Clears only the fields that gate play; seed, hitIndex, lineLeft and the timers keep their
     * last values.
     */
    public static void stop() {
        active = false;
        track = null;
        config = null;
        speciesIndex = -1;
    }

    // ---- result banner ----

    private static void showBanner(EmotePack pack, String key) {
        bannerPack = pack;
        bannerKey = key;
        bannerTicks = BANNER_TICKS;
    }

    public static EmotePack pack() {
        // When no banner is showing, the cheer pack is used even if a stale bannerPack is still
        // stored.
        return bannerTicks > 0 && bannerPack != null ? bannerPack : EmotePack.CHEER;
    }

    public static String bannerKey() {
        return bannerKey;
    }

    public static int bannerTicks() {
        return bannerTicks;
    }

    /** Banner opacity in [0, 1], fading over its last 12 ticks. */
    public static float bannerFade() {
        // From 50 ticks the fade stays at 1 until the count drops below 12; at 6 ticks it is 0.5
        // and at 0 ticks it is 0.
        return Math.min(1F, bannerTicks / 12F);
    }

    public static void clientTick() {
        if (flashTicks > 0) flashTicks--;
        if (shakeTicks > 0) shakeTicks--;
        if (bannerTicks > 0) bannerTicks--;
        // Timers tick even when inactive so the banner can fade. Past this point, with a 200-tick
        // limit the client stops itself once elapsed reaches 241 if no result arrives.
        if (!active) return;
        // Fail-safe: stop once the game runs well past its time limit.
        if (config != null && elapsed() > config.timeLimitTicks() + 40) stop();
    }

    // ---- accessors ----

    public static boolean isActive() {
        return active && config != null && track != null;
    }

    public static @Nullable MinigameConfig config() {
        return config;
    }

    public static int hitIndex() {
        return hitIndex;
    }

    public static int lineLeft() {
        return lineLeft;
    }

    public static long seed() {
        return seed;
    }

    public static int flashTicks() {
        return flashTicks;
    }

    public static int shakeTicks() {
        return shakeTicks;
    }

    public static boolean lastWasPerfect() {
        return lastWasPerfect;
    }

    public static @Nullable FishSpecies species() {
        return FishData.byIndex(speciesIndex);
    }

    /** Game ticks elapsed since the current attempt started. */
    public static int elapsed() {
        Minecraft mc = Minecraft.m_91087_();
        // Without a level there is no game time, so elapsed reads as 0.
        if (mc.f_91073_ == null) return 0;
        return (int) (mc.f_91073_.m_46467_() - attemptStartTick);
    }

    /** Slider position for the current partial tick. Pure client-side prediction. */
    public static float sliderPosition(float partialTick) {
        MinigameTrack current = track;
        // With no track the slider sits at the left end, 0.
        return current == null ? 0.0F : current.positionAt(elapsed(), partialTick);
    }

    /** Zone centre for the current hit. */
    public static float zoneCentre() {
        MinigameConfig current = config;
        // Without a config, the zone falls back to the track centre, 0.5, and zoneWidth() falls
        // back to 0.2.
        return current == null ? 0.5F : MinigameTrack.zoneCentre(seed, hitIndex, current);
    }

    public static float decoyCentre() {
        MinigameConfig current = config;
        return current == null ? 0.5F : MinigameTrack.decoyCentre(seed, hitIndex, current);
    }

    /** Effective zone width at the current moment. */
    public static float zoneWidth() {
        MinigameConfig current = config;
        return current == null ? 0.2F : MinigameTrack.effectiveZoneWidth(current, hitIndex, elapsed());
    }

    private static void playSound(SoundEvent sound, float pitch) {
        Minecraft mc = Minecraft.m_91087_();
        float volume = ClientConfig.soundVolume();
        // A volume of zero or less skips the sound entirely.
        if (volume <= 0F) return;
        mc.m_91106_().m_120367_(SimpleSoundInstance.m_119755_(sound, pitch, volume));
    }
}
