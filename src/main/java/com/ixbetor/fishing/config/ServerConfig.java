/*
 * Defines the server-side gameplay, mini-game, performance and compatibility options and caches
 * them in static fields that gameplay code reads through the getters. The static initialiser
 * builds the spec once through the private constructor; Forge load and reload events then run
 * bake, which copies every value and clears FishData's cached pools so their weights are rebuilt
 * with the current rarity multiplier. Before the first load event the getters return the
 * hard-coded field defaults, which match the defaults given to the builder.
 */
package com.ixbetor.fishing.config;

import com.ixbetor.fishing.fish.FishData;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.config.ModConfigEvent;

import org.apache.commons.lang3.tuple.Pair;

/**
 * Server-side gameplay, mini-game, performance and compatibility tuning.
 */
@Mod.EventBusSubscriber(modid = "yurussfishing", bus = Mod.EventBusSubscriber.Bus.MOD)
public final class ServerConfig {

    public static final ForgeConfigSpec SPEC;
    private static final ServerConfig VALUES;

    static {
        // configure calls the private constructor with a new builder, collects its define calls
        // into the spec and returns both; VALUES exists only so bake can reach the value handles.
        Pair<ServerConfig, ForgeConfigSpec> pair =
            new ForgeConfigSpec.Builder().configure(ServerConfig::new);
        VALUES = pair.getLeft();
        SPEC = pair.getRight();
    }

    // Baked values, refreshed when the config is loaded or reloaded.
    private static boolean minigameEnabled = true;
    private static double rarityMultiplier = 1.0;
    private static double fragmentChanceMultiplier = 1.0;
    private static double minigameZoneScale = 1.0;
    private static double minigameSpeedScale = 1.0;
    private static double escapeChanceMultiplier = 1.0;
    private static int fishPerChunkCap = 12;
    private static boolean spawnFishEntities = true;
    private static boolean requireBait = false;
    /**
     * Both wait bounds accept 20 to 12000 ticks, which is 1 to 600 seconds at Minecraft's 20 ticks
     * per second; the defaults of 100 and 600 give 5 to 30 seconds.
     */
    private static int baseWaitTicksMin = 100;
    private static int baseWaitTicksMax = 600;
    private static int fishDespawnDistance = 64;
    private static int hookLogicInterval = 4;
    private static double externalLuckScale = 1.0;
    private static double rpgXpScale = 1.0;

    private final ForgeConfigSpec.BooleanValue minigameEnabledCfg;
    private final ForgeConfigSpec.DoubleValue rarityMultiplierCfg;
    private final ForgeConfigSpec.DoubleValue fragmentChanceMultiplierCfg;
    private final ForgeConfigSpec.DoubleValue minigameZoneScaleCfg;
    private final ForgeConfigSpec.DoubleValue minigameSpeedScaleCfg;
    private final ForgeConfigSpec.DoubleValue escapeChanceMultiplierCfg;
    private final ForgeConfigSpec.IntValue fishPerChunkCapCfg;
    private final ForgeConfigSpec.BooleanValue spawnFishEntitiesCfg;
    private final ForgeConfigSpec.BooleanValue requireBaitCfg;
    private final ForgeConfigSpec.IntValue baseWaitTicksMinCfg;
    private final ForgeConfigSpec.IntValue baseWaitTicksMaxCfg;
    private final ForgeConfigSpec.IntValue fishDespawnDistanceCfg;
    private final ForgeConfigSpec.IntValue hookLogicIntervalCfg;
    private final ForgeConfigSpec.DoubleValue externalLuckScaleCfg;
    private final ForgeConfigSpec.DoubleValue rpgXpScaleCfg;

    /**
     * Each push opens a section in the TOML file and each pop closes it, so every define belongs
     * to the section it sits between; moving one across a pop changes its path and orphans values
     * saved under the old path.
     */
    private ServerConfig(ForgeConfigSpec.Builder builder) {
        builder.comment("Gameplay").push("gameplay");
        minigameEnabledCfg = builder
            .comment("Run the hook mini-game. When false, a bite is an instant catch.")
            .define("minigameEnabled", true);
        rarityMultiplierCfg = builder
            .comment("Global multiplier on the pool weight of everything above common rarity.")
            .defineInRange("rarityMultiplier", 1.0, 0.0, 100.0);
        fragmentChanceMultiplierCfg = builder
            .comment("Global multiplier on armour-set fragment drop chances.")
            .defineInRange("fragmentChanceMultiplier", 1.0, 0.0, 100.0);
        requireBaitCfg = builder
            .comment("Require bait in the rod before anything will bite.")
            .define("requireBait", false);
        // The min and max bounds are defined and range-checked separately; each is limited to 20
        // to 12000 on its own.
        baseWaitTicksMinCfg = builder
            .comment("Minimum ticks between casting and a bite, before rod and bait modifiers.")
            .defineInRange("baseWaitTicksMin", 100, 20, 12000);
        baseWaitTicksMaxCfg = builder
            .comment("Maximum ticks between casting and a bite, before rod and bait modifiers.")
            .defineInRange("baseWaitTicksMax", 600, 20, 12000);
        builder.pop();

        builder.comment("Mini-game difficulty").push("minigame");
        minigameZoneScaleCfg = builder
            .comment("Scales every success zone. Raise for an easier game.")
            .defineInRange("zoneScale", 1.0, 0.25, 4.0);
        minigameSpeedScaleCfg = builder
            .comment("Scales slider speed. Lower for an easier game.")
            .defineInRange("speedScale", 1.0, 0.25, 4.0);
        escapeChanceMultiplierCfg = builder
            .comment("Multiplier on the rod's own chance to lose the fish when the fight is",
                     "lost. The rod sets the base: 10% on the willow rod down to 2% on the",
                     "Leviathan. Snapping the line or running out of time rolls it once; if the",
                     "roll fails the fish is landed anyway, but never as a perfect catch.",
                     "0 makes a lost fight cost nothing but the line.")
            .defineInRange("escapeChanceMultiplier", 1.0, 0.0, 5.0);
        builder.pop();

        builder.comment("Performance. Lower these first if the server is struggling.").push("performance");
        spawnFishEntitiesCfg = builder
            .comment("Spawn swimmable fish entities at all. Turning this off removes every fish",
                     "entity tick from the server; fishing itself is unaffected.")
            .define("spawnFishEntities", true);
        fishPerChunkCapCfg = builder
            .comment("Hard cap on mod fish entities per chunk. Extra spawns are cancelled.")
            .defineInRange("fishPerChunkCap", 12, 0, 64);
        fishDespawnDistanceCfg = builder
            .comment("Fish entities further than this from any player despawn.")
            .defineInRange("fishDespawnDistance", 64, 16, 256);
        // The value is a tick interval, so checks per second are 20 divided by it: 4 gives 5
        // checks, 1 gives 20, and the upper bound of 20 gives one check per second.
        hookLogicIntervalCfg = builder
            .comment("How often (in ticks) a cast bobber re-evaluates its environment.",
                     "4 means 5 checks per second per fishing player; raising it costs accuracy",
                     "when a player drags the bobber across a biome border, and nothing else.")
            .defineInRange("hookLogicInterval", 4, 1, 20);
        builder.pop();

        builder.comment("Interaction with other mods. Every value here is inert without them.").push("compat");
        // The spec only enforces the 0 to 4 range; the flooring and the +3 cap described in the
        // comment are not applied anywhere in this class.
        externalLuckScaleCfg = builder
            .comment("Rod luck granted per point of the vanilla Luck attribute, which is what",
                     "ixbetorRPG's LUCK stat, its accessories, ixbetorRingPlus' relics and a Luck",
                     "potion all feed. The result is floored and hard-capped at +3 draws so it",
                     "cannot out-do the rod tiers. 0 disables the bridge entirely.")
            .defineInRange("externalLuckScale", 1.0, 0.0, 4.0);
        // Traced through RpgProgression.awardCatch, the multipliers compound: a base of 45 caught
        // as a trophy, perfectly and for the first time gives 45 × 2 × 1.5 × 3 = 405, then × 2.0
        // scale = 810, rounded to the nearest whole XP; a result that rounds to 0 awards nothing.
        rpgXpScaleCfg = builder
            .comment("Multiplier on the ixbetorRPG character XP a landed fish is worth.",
                     "Base is 4 XP for a common up to 220 for a mythic, doubled for a trophy,",
                     "x1.5 for a perfect catch and x3 the first time a species is recorded.",
                     "0 stops fishing granting character XP; it never affects vanilla XP.")
            .defineInRange("rpgXpScale", 1.0, 0.0, 20.0);
        builder.pop();
    }

    @SubscribeEvent
    public static void onLoad(ModConfigEvent.Loading event) {
        bake(event);
    }

    @SubscribeEvent
    public static void onReload(ModConfigEvent.Reloading event) {
        bake(event);
    }

    /**
     * Every handle is copied in one pass, so after a reload all getters reflect the same file
     * contents rather than a mix of old and new values.
     */
    private static void bake(ModConfigEvent event) {
        // The client spec's events reach this class on the same mod bus; skipping them by identity
        // also keeps the pool cache from being cleared when only client settings change.
        if (event.getConfig().getSpec() != SPEC) return;
        minigameEnabled = VALUES.minigameEnabledCfg.get();
        rarityMultiplier = VALUES.rarityMultiplierCfg.get();
        fragmentChanceMultiplier = VALUES.fragmentChanceMultiplierCfg.get();
        minigameZoneScale = VALUES.minigameZoneScaleCfg.get();
        minigameSpeedScale = VALUES.minigameSpeedScaleCfg.get();
        escapeChanceMultiplier = VALUES.escapeChanceMultiplierCfg.get();
        fishPerChunkCap = VALUES.fishPerChunkCapCfg.get();
        spawnFishEntities = VALUES.spawnFishEntitiesCfg.get();
        requireBait = VALUES.requireBaitCfg.get();
        baseWaitTicksMin = VALUES.baseWaitTicksMinCfg.get();
        baseWaitTicksMax = VALUES.baseWaitTicksMaxCfg.get();
        fishDespawnDistance = VALUES.fishDespawnDistanceCfg.get();
        hookLogicInterval = VALUES.hookLogicIntervalCfg.get();
        externalLuckScale = VALUES.externalLuckScaleCfg.get();
        rpgXpScale = VALUES.rpgXpScaleCfg.get();
        // Cached pools carry the old rarity multiplier in their weights.
        FishData.pools().clear();
    }

    // -- Accessors --------------------------------------------------------------

    public static boolean minigameEnabled() { return minigameEnabled; }
    public static double rarityMultiplier() { return rarityMultiplier; }
    public static double fragmentChanceMultiplier() { return fragmentChanceMultiplier; }
    public static double minigameZoneScale() { return minigameZoneScale; }
    public static double minigameSpeedScale() { return minigameSpeedScale; }
    public static double escapeChanceMultiplier() { return escapeChanceMultiplier; }
    public static int fishPerChunkCap() { return fishPerChunkCap; }
    public static boolean spawnFishEntities() { return spawnFishEntities; }
    public static boolean requireBait() { return requireBait; }
    public static int baseWaitTicksMin() { return baseWaitTicksMin; }
    public static int baseWaitTicksMax() { return baseWaitTicksMax; }
    public static int fishDespawnDistance() { return fishDespawnDistance; }
    /**
     * The spec keeps this between 1 and 20 once the file is loaded, and the default is 4, so
     * callers can use it as a divisor or modulus without guarding against zero.
     */
    public static int hookLogicInterval() { return hookLogicInterval; }
    public static double externalLuckScale() { return externalLuckScale; }
    /**
     * RpgProgression.awardCatch reads this on every landed fish and returns before touching
     * ixbetorRPG when it is 0, the lower bound of its range.
     */
    public static double rpgXpScale() { return rpgXpScale; }
}
