package com.ixbetor.fishing.compat.rpg;

import com.ixbetor.fishing.IxbetorFishing;
import com.ixbetor.fishing.config.ServerConfig;
import com.ixbetor.fishing.fish.FishRarity;
import com.yurussrpg.core.level.LevelUpService;

import net.minecraft.server.level.ServerPlayer;

/**
 * Translates a landed fish into ixbetorRPG character XP.
 */
public final class RpgProgression {

    /** Base XP indexed by {@link FishRarity} ordinal. */
    private static final long[] BY_RARITY = {4, 9, 20, 45, 100, 220, 1};

    private RpgProgression() {}

    /**
     * Awards character XP for a landed fish. Failures of the ixbetorRPG API,
     * including a missing mod, are caught and logged.
     */
    public static void awardCatch(ServerPlayer player, FishRarity rarity,
                                  boolean trophy, boolean perfect, boolean firstEver) {
        // A scale of 0 returns here, before any call into ixbetorRPG is attempted.
        double scale = ServerConfig.rpgXpScale();
        if (scale <= 0) return;

        // The rarity ordinal must be below 7, the array's length. A larger one throws
        // ArrayIndexOutOfBoundsException outside the try, so it is not caught below.
        double xp = BY_RARITY[rarity.ordinal()];
        if (trophy) xp *= 2.0;
        if (perfect) xp *= 1.5;
        // Multipliers stack: base 20, trophy, perfect and first ever gives 20 × 2 × 1.5 × 3 = 180.
        if (firstEver) xp *= 3.0;

        // Rounds half up. Base 4 at scale 0.1 gives 0.4, which rounds to 0 and is dropped by the
        // next check.
        long amount = Math.round(xp * scale);
        if (amount <= 0) return;

        try {
            // LinkageError covers ixbetorRPG classes being absent at run time.
            LevelUpService.addXp(player, amount);
        } catch (LinkageError | RuntimeException e) {
            // Logged only; the catch itself is unaffected.
            IxbetorFishing.LOGGER.error("ixbetorRPG XP hand-off failed; disable rpgXpScale to silence", e);
        }
    }
}
