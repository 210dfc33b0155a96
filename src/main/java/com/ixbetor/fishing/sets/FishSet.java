package com.ixbetor.fishing.sets;

/**
 * Themed armor sets with their material stats and per-set item and translation keys.
 */
public enum FishSet {
    /**
     * Arguments: id, fragments per component, durability multiplier, toughness, knockback
     * resistance.
     */
    CORAL("coral", 5, 12, 2f, 0.00f),
    ABYSSAL("abyssal", 6, 15, 2.5f, 0.05f),
    FROST("frost", 6, 14, 2f, 0.05f),
    MAGMA("magma", 7, 16, 2.5f, 0.10f),
    VOID("void", 8, 18, 3f, 0.10f),
    BOG("bog", 5, 12, 1.5f, 0.00f),
    STORM("storm", 7, 16, 2.5f, 0.05f),
    JADE("jade", 5, 13, 2f, 0.00f),
    LUNAR("lunar", 8, 17, 2.5f, 0.10f),
    LEVIATHAN("leviathan", 9, 25, 4f, 0.15f);

    /**
     * Cached once, so all() and byId do not clone the array on every call. all() hands out this
     * same array, so callers must not write to it.
     */
    private static final FishSet[] VALUES = values();

    private final String id;
    private final int fragmentsPerComponent;
    private final int durabilityMultiplier;
    private final float toughness;
    private final float knockbackResistance;

    FishSet(String id, int fragmentsPerComponent, int durabilityMultiplier, float toughness, float knockbackResistance) {
        this.id = id;
        this.fragmentsPerComponent = fragmentsPerComponent;
        this.durabilityMultiplier = durabilityMultiplier;
        this.toughness = toughness;
        this.knockbackResistance = knockbackResistance;
    }

    public static FishSet[] all() {
        return VALUES;
    }

    /**
     * Linear scan. Returns null for an unknown id, and also for a null id, since equals(null) is
     * false.
     */
    public static FishSet byId(String id) {
        for (FishSet set : VALUES) {
            if (set.id.equals(id)) {
                return set;
            }
        }
        return null;
    }

    public String id() {
        return id;
    }

    /** How many fragments one component costs. */
    public int fragmentsPerComponent() {
        return fragmentsPerComponent;
    }

    /** Durability multiplier of the set's armor material. */
    public int durabilityMultiplier() {
        return durabilityMultiplier;
    }

    public float toughness() {
        return toughness;
    }

    public float knockbackResistance() {
        return knockbackResistance;
    }

    /** Item path of the set's fragment. */
    public String fragmentItemPath() {
        return id + "_fragment";
    }

    /** Item path of the set's assembled component. */
    public String componentItemPath() {
        return id + "_plate";
    }

    /** Translation key of the set bonus line. */
    public String bonusTranslationKey() {
        return "set.yurussfishing." + id + ".bonus";
    }

    /** Translation key of the set name. */
    public String nameTranslationKey() {
        return "set.yurussfishing." + id;
    }

    /** One bit per set, in declaration order. */
    public int bit() {
        return 1 << ordinal();
    }
}
