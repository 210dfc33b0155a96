/*
 * Defines the client-side presentation options with Forge's config builder and copies their values
 * into static fields each time Forge loads or reloads this spec. The static initialiser runs the
 * private constructor once to lay out keys, sections and ranges; both event handlers funnel into
 * one bake step, and the static getters only read the baked copies. Until the first load event the
 * getters return the hard-coded field defaults, which match the defaults passed to the builder.
 */
package com.ixbetor.fishing.config;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.config.ModConfigEvent;

import org.apache.commons.lang3.tuple.Pair;

/** Client-only presentation settings. */
@Mod.EventBusSubscriber(modid = "yurussfishing", bus = Mod.EventBusSubscriber.Bus.MOD)
public final class ClientConfig {

    public static final ForgeConfigSpec SPEC;
    private static final ClientConfig VALUES;

    static {
        // configure hands a fresh builder to the private constructor, so the define calls there
        // fix the spec's layout, then builds the spec; the instance is kept only to reach its
        // value handles.
        Pair<ClientConfig, ForgeConfigSpec> pair =
            new ForgeConfigSpec.Builder().configure(ClientConfig::new);
        VALUES = pair.getLeft();
        SPEC = pair.getRight();
    }

    /**
     * These defaults mirror the define calls, so code that reads a getter before the config file
     * has loaded still sees sensible values.
     */
    private static double overlayScale = 1.0;
    private static int overlayOffsetY = 0;
    private static double soundVolume = 1.0;
    private static boolean showToasts = true;
    private static boolean showDifficultyNumbers = false;
    private static boolean highContrastZone = false;

    private final ForgeConfigSpec.DoubleValue overlayScaleCfg;
    private final ForgeConfigSpec.IntValue overlayOffsetYCfg;
    private final ForgeConfigSpec.DoubleValue soundVolumeCfg;
    private final ForgeConfigSpec.BooleanValue showToastsCfg;
    private final ForgeConfigSpec.BooleanValue showDifficultyNumbersCfg;
    private final ForgeConfigSpec.BooleanValue highContrastZoneCfg;

    private ClientConfig(ForgeConfigSpec.Builder builder) {
        // Keys defined between a push and its pop land in that section; moving a define across the
        // pop changes its path in the file, and values already saved by players stop applying.
        builder.comment("Mini-game overlay").push("overlay");
        overlayScaleCfg = builder.defineInRange("scale", 1.0, 0.5, 3.0);
        overlayOffsetYCfg = builder.comment("Extra pixels between the overlay and the hotbar.")
                                   .defineInRange("offsetY", 0, -200, 200);
        highContrastZoneCfg = builder
            .comment("Accessibility: draw the success zone in flat high-contrast colours.")
            .define("highContrastZone", false);
        showDifficultyNumbersCfg = builder.define("showDifficultyNumbers", false);
        builder.pop();

        builder.comment("Feedback").push("feedback");
        soundVolumeCfg = builder.defineInRange("soundVolume", 1.0, 0.0, 1.0);
        showToastsCfg = builder.comment("Show a toast the first time each species is caught.")
                               .define("showToasts", true);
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

    private static void bake(ModConfigEvent event) {
        // The mod bus delivers loading and reloading events for every config of this mod,
        // including the server spec, so events for any other spec are skipped by identity
        // comparison.
        if (event.getConfig().getSpec() != SPEC) return;
        overlayScale = VALUES.overlayScaleCfg.get();
        overlayOffsetY = VALUES.overlayOffsetYCfg.get();
        soundVolume = VALUES.soundVolumeCfg.get();
        showToasts = VALUES.showToastsCfg.get();
        showDifficultyNumbers = VALUES.showDifficultyNumbersCfg.get();
        highContrastZone = VALUES.highContrastZoneCfg.get();
    }

    public static double overlayScale() { return overlayScale; }
    public static int overlayOffsetY() { return overlayOffsetY; }
    /**
     * The spec limits this to 0.0 to 1.0, so the float cast only drops precision.
     */
    public static float soundVolume() { return (float) soundVolume; }
    public static boolean showToasts() { return showToasts; }
    public static boolean showDifficultyNumbers() { return showDifficultyNumbers; }
    public static boolean highContrastZone() { return highContrastZone; }
}
