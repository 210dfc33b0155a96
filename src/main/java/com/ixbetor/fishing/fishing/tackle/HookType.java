package com.ixbetor.fishing.fishing.tackle;

/**
 * Hook options; each tweaks zone width, sweep speed, fragment and double-catch chances, or luck.
 * {@link #NONE} is "no extra hook" and grants nothing.
 */
public enum HookType {
    /**
     * Arguments are id, zone bonus, sweep speed multiplier, fragment bonus, double-catch bonus,
     * and luck bonus.
     */
    NONE("", 0f, 1.0f, 0f, 0f, 0),
    WIDE("wide_hook", 0.04f, 1.0f, 0f, 0f, 0),
    SHARP("sharp_hook", 0f, 1.0f, 0.03f, 0f, 0),
    /**
     * Treble trades a 5% faster sweep for a 0.1 double-catch bonus.
     */
    TREBLE("treble_hook", 0f, 1.05f, 0f, 0.1f, 0),
    /**
     * Light slows the sweep to 0.85× and adds 1 luck.
     */
    LIGHT("light_hook", 0f, 0.85f, 0f, 0f, 1);

    /**
     * Shared with all(), so callers must not modify the array.
     */
    private static final HookType[] VALUES = values();

    private final String id;
    private final float zoneBonus;
    /** Multiplies the rod's sweep speed. */
    private final float speedMultiplier;
    private final float fragmentBonus;
    private final float doubleCatchBonus;
    private final int luckBonus;

    HookType(String id, float zoneBonus, float speedMultiplier, float fragmentBonus, float doubleCatchBonus,
             int luckBonus) {
        this.id = id;
        this.zoneBonus = zoneBonus;
        this.speedMultiplier = speedMultiplier;
        this.fragmentBonus = fragmentBonus;
        this.doubleCatchBonus = doubleCatchBonus;
        this.luckBonus = luckBonus;
    }

    /**
     * A null, empty or unrecognised id yields NONE. Matching is exact and case-sensitive.
     */
    public static HookType byId(String id) {
        if (id == null || id.isEmpty()) {
            return NONE;
        }
        for (HookType h : VALUES) {
            if (h.id.equals(id)) {
                return h;
            }
        }
        return NONE;
    }

    public static HookType[] all() {
        return VALUES;
    }

    /** Id of this hook, or empty for {@link #NONE}. */
    public String id() {
        return id;
    }

    public float zoneBonus() {
        return zoneBonus;
    }

    public float speedMultiplier() {
        return speedMultiplier;
    }

    public float fragmentBonus() {
        return fragmentBonus;
    }

    public float doubleCatchBonus() {
        return doubleCatchBonus;
    }

    /** Flat luck added to the catch. */
    public int luckBonus() {
        return luckBonus;
    }
}
