package com.ixbetor.fishing.fishing.tackle;

/**
 * Bait that changes the catch's zone, luck and bite wait, and carries a finite number of charges.
 * {@link #NONE} is "no bait" and grants nothing.
 */
public enum BaitType {
    /** No bait equipped — the baseline the other options improve upon. */
    NONE("", 0f, 0, 1.0f, 8),
    /**
     * Arguments are id, zone bonus, luck bonus, bite-wait multiplier, and charges.
     */
    WORM("worm_bait", 0f, 0, 0.85f, 16),
    MAGGOT("maggot_bait", 0.01f, 0, 0.8f, 16),
    GRASSHOPPER("grasshopper_bait", 0.02f, 0, 0.85f, 16),
    BREAD("bread_bait", 0f, 0, 0.95f, 24),
    /**
     * Blood and glowing bait trade fewer charges (12) for +1 luck and a quicker bite (0.75×).
     */
    BLOOD("blood_bait", 0.01f, 1, 0.75f, 12),
    GLOWING("glowing_bait", 0.02f, 1, 0.75f, 12),
    ROE("roe_bait", 0.03f, 2, 0.7f, 8),
    ENDER("ender_bait", 0.03f, 3, 0.65f, 6);

    /**
     * Shared with all(), so callers must not modify the array.
     */
    private static final BaitType[] VALUES = values();

    private final String id;
    private final float zoneBonus;
    private final int luckBonus;
    private final float waitMultiplier;
    private final int charges;

    BaitType(String id, float zoneBonus, int luckBonus, float waitMultiplier, int charges) {
        this.id = id;
        this.zoneBonus = zoneBonus;
        this.luckBonus = luckBonus;
        this.waitMultiplier = waitMultiplier;
        this.charges = charges;
    }

    /**
     * A null, empty or unrecognised id yields NONE rather than an error. Matching is exact and
     * case-sensitive.
     */
    public static BaitType byId(String id) {
        if (id == null || id.isEmpty()) {
            return NONE;
        }
        for (BaitType b : VALUES) {
            if (b.id.equals(id)) {
                return b;
            }
        }
        return NONE;
    }

    public static BaitType[] all() {
        return VALUES;
    }

    /** Id of this bait, or empty for {@link #NONE}. */
    public String id() {
        return id;
    }

    /** Bonus added to the minigame zone width. */
    public float zoneBonus() {
        return zoneBonus;
    }

    /** Flat luck added to the catch. */
    public int luckBonus() {
        return luckBonus;
    }

    /** Multiplier on the wait for a bite; below 1 bites sooner. */
    public float waitMultiplier() {
        return waitMultiplier;
    }

    /** Bites this bait stays effective for. */
    public int charges() {
        return charges;
    }
}
