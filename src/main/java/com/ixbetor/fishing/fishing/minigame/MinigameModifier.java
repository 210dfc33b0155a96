package com.ixbetor.fishing.fishing.minigame;

import com.mojang.serialization.Codec;

import net.minecraft.util.StringRepresentable;

/**
 * Special behaviours a fish can impose on the minigame; each is a bit in a fish's modifier mask.
 */
public enum MinigameModifier implements StringRepresentable {
    /** The track direction occasionally flips, making the rhythm unpredictable. */
    ERRATIC("erratic"),
    /** Random speed bursts make single taps easy to miss. */
    DASH("dash"),
    /** Adds a decoy zone beside the true one; only the true zone counts as a hit. */
    DOUBLE_ZONE("double_zone"),
    /** The zone narrows while the hit runs, tightening the window. */
    SHRINKING("shrinking"),
    INVISIBLE_FLASH("invisible_flash");

    /**
     * Encodes modifiers by their name string, not by ordinal.
     */
    public static final Codec<MinigameModifier> CODEC = StringRepresentable.m_216439_(MinigameModifier::values);
    private static final MinigameModifier[] VALUES = values();

    private final String name;

    MinigameModifier(String name) {
        this.name = name;
    }

    /** This modifier's bit in the mask. */
    public int bit() {
        // The bit comes from declaration order. Reordering or inserting constants changes every
        // mask, and write sends the mask as one byte.
        return 1 << ordinal();
    }

    /** Whether this modifier is set in {@code mask}. */
    public boolean in(int mask) {
        return (mask & bit()) != 0;
    }

    /** Pack a set of modifiers into a mask. */
    public static int maskOf(Iterable<MinigameModifier> modifiers) {
        // An empty iterable gives 0. Repeated modifiers are harmless because OR is idempotent.
        int mask = 0;
        for (MinigameModifier m : modifiers) {
            mask |= m.bit();
        }
        return mask;
    }

    /**
     * Returns the shared cached array, so callers must not modify it.
     */
    public static MinigameModifier[] valuesArray() {
        return VALUES;
    }

    @Override
    public String m_7912_() {
        return name;
    }
}
