package com.ixbetor.fishing.fishing.tackle;

/**
 * Reel options: a choice of sweep speed and how much line you have to fight with.
 * {@link #NONE} is "no extra reel" and grants nothing.
 */
public enum ReelType {
    /**
     * Arguments are id, line bonus, and sweep speed multiplier.
     */
    NONE("", 0, 1.0f),
    BRASS("brass_reel", 1, 0.95f),
    STEEL("steel_reel", 1, 0.90f),
    /**
     * Abyssal gives the most line (+2) and the slowest sweep (0.88×).
     */
    ABYSSAL("abyssal_reel", 2, 0.88f);

    /**
     * Shared with all(), so callers must not modify the array.
     */
    private static final ReelType[] VALUES = values();

    private final String id;
    private final int lineBonus;
    /** Multiplies the rod's sweep speed; below 1 slows the sweep. */
    private final float speedMultiplier;

    ReelType(String id, int lineBonus, float speedMultiplier) {
        this.id = id;
        this.lineBonus = lineBonus;
        this.speedMultiplier = speedMultiplier;
    }

    /**
     * A null, empty or unrecognised id yields NONE rather than an error.
     */
    public static ReelType byId(String id) {
        if (id == null || id.isEmpty()) {
            return NONE;
        }
        for (ReelType r : VALUES) {
            if (r.id.equals(id)) {
                return r;
            }
        }
        return NONE;
    }

    public static ReelType[] all() {
        return VALUES;
    }

    /** Id of this reel, or empty for {@link #NONE}. */
    public String id() {
        return id;
    }

    /** Added to the base line strength; a better reel lets you fight longer. */
    public int lineBonus() {
        return lineBonus;
    }

    public float speedMultiplier() {
        return speedMultiplier;
    }
}
