package com.ixbetor.fishing.fish;

import com.mojang.serialization.Codec;

import net.minecraft.util.StringRepresentable;

/**
 * Catch rarities, each with a display colour, plus {@link #JUNK} for non-fish catches.
 */
public enum FishRarity implements StringRepresentable {

    /**
     * Declaration order is both the rank in WeightedPool.isBetter (higher ordinal wins) and the
     * order byIndex uses. Reordering changes both.
     */
    COMMON("common", 0xffffff),

    UNCOMMON("uncommon", 0x8fd694),

    RARE("rare", 0x7fc6e8),

    EPIC("epic", 0xc08fe8),

    LEGENDARY("legendary", 0xffd966),

    MYTHIC("mythic", 0xf2a2a2),

    JUNK("junk", 0x9a9a9a);

    public static final Codec<FishRarity> CODEC = StringRepresentable.m_216439_(FishRarity::values);

    // Cached copy of values() so index lookups don't allocate.
    private static final FishRarity[] VALUES = values();

    private final String name;
    private final int colour;

    FishRarity(String name, int colour) {
        this.name = name;
        this.colour = colour;
    }

    /** Wraps out-of-range indices rather than throwing. */
    public static FishRarity byIndex(int index) {
        // floorMod also wraps negatives: byIndex(-1) is JUNK and byIndex(7) is COMMON.
        return VALUES[Math.floorMod(index, VALUES.length)];
    }

    /** Number of rarities. */
    public static int count() {
        return VALUES.length;
    }

    public int colour() {
        return colour;
    }

    /** {@code "rarity.yurussfishing.<name>"}. */
    public String translationKey() {
        // The same name is the serialized form, so renaming a constant's string changes both the
        // datapack value and this key.
        return "rarity.yurussfishing." + name;
    }

    @Override
    public String m_7912_() {
        return name;
    }
}
