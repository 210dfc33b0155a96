/*
 * Defines the fixed rod tiers as enum constants, each carrying the numbers that ModFishingRodItem
 * and TackleData start from. Durability feeds the item's properties, tackleSlots decides whether a
 * hook (one slot) or reel (two) can be fitted, and baseStats packs the remaining columns into a
 * fresh RodStats with no bait. escapeChance is derived from the tier number alone rather than
 * stored per constant.
 */
package com.ixbetor.fishing.fishing;

/** 10 tiers of fishing rod. */
public enum RodTier {
    /**
     * Columns are positional and must follow the constructor's parameter order. Swapping two float
     * or boolean columns still compiles.
     */
    //                      id          tier dur   line zone   spd    luck wait    frag    2x     lava   ice    tp    slots
    WILLOW    ("willow",    1, 96,    1, 0.00f, 1.00f, 0,  1.00f, 0.00f, 0.00f, false, false, false, 1),
    /**
     * Columns are not monotonic across tiers: BAMBOO's wait of 0.80 is below REINFORCED's 0.95,
     * and MAGMA's 0.80 is below FROST's 0.85.
     */
    BAMBOO    ("bamboo",    2, 128,   1, 0.02f, 0.95f, 0,  0.80f, 0.00f, 0.00f, false, false, false, 1),
    REINFORCED("reinforced",3, 256,   2, 0.03f, 0.95f, 1,  0.95f, 0.00f, 0.00f, false, false, false, 1),
    MASTER    ("master",    4, 384,   2, 0.05f, 0.90f, 2,  0.90f, 0.02f, 0.00f, false, false, false, 2),
    CORAL     ("coral",     5, 448,   2, 0.06f, 0.88f, 2,  0.85f, 0.03f, 0.00f, false, false, false, 2),
    FROST     ("frost",     6, 512,   2, 0.06f, 0.85f, 3,  0.85f, 0.04f, 0.00f, false, true,  false, 2),
    MAGMA     ("magma",     7, 640,   3, 0.07f, 0.85f, 3,  0.80f, 0.05f, 0.00f, true,  false, false, 2),
    ABYSSAL   ("abyssal",   8, 768,   3, 0.08f, 0.82f, 4,  0.78f, 0.07f, 0.05f, false, true,  false, 3),
    VOID      ("void",      9, 1024,  3, 0.09f, 0.80f, 5,  0.72f, 0.09f, 0.10f, false, true,  true,  3),
    LEVIATHAN ("leviathan",10, 2048,  3, 0.12f, 0.75f, 7,  0.65f, 0.12f, 0.25f, true,  true,  true,  3);

    /**
     * values() builds a new array on each call, so it is taken once here and all() returns this
     * single array.
     */
    private static final RodTier[] VALUES = values();

    private final String id;
    private final int tier;
    private final int durability;
    private final int lineStrength;
    private final float zoneBonus;
    private final float speedMultiplier;
    private final int luck;
    /**
     * Passed on as waitTimeMultiplier in RodStats.
     */
    private final float waitMultiplier;
    private final float fragmentBonus;
    private final float doubleCatchChance;
    private final boolean lavaProof;
    private final boolean iceProof;
    private final boolean teleportCatch;
    /**
     * ModFishingRodItem accepts a hook with 1 or more slots and a reel with 2 or more; bait and
     * bobbers do not check it.
     */
    private final int tackleSlots;

    RodTier(String id, int tier, int durability, int lineStrength, float zoneBonus,
            float speedMultiplier, int luck, float waitMultiplier, float fragmentBonus,
            float doubleCatchChance, boolean lavaProof, boolean iceProof, boolean teleportCatch,
            int tackleSlots) {
        this.id = id;
        this.tier = tier;
        this.durability = durability;
        this.lineStrength = lineStrength;
        this.zoneBonus = zoneBonus;
        this.speedMultiplier = speedMultiplier;
        this.luck = luck;
        this.waitMultiplier = waitMultiplier;
        this.fragmentBonus = fragmentBonus;
        this.doubleCatchChance = doubleCatchChance;
        this.lavaProof = lavaProof;
        this.iceProof = iceProof;
        this.teleportCatch = teleportCatch;
        this.tackleSlots = tackleSlots;
    }

    public static RodTier[] all() { return VALUES; }

    /** Вероятность срыва рыбы (0.10→0.02 по тирам). */
    public static float escapeChance(int tier) {
        // Tiers outside 1 to 10 are clamped, so 0 gives 0.10 and 15 gives the tier-10 value.
        int clamped = Math.max(1, Math.min(10, tier));
        // Each step removes about 0.08 / 9, so tier 10 reaches 0.10 − 9 × 0.008888889 ≈ 0.02 and
        // tier 5 gives about 0.0644.
        return 0.10f - (clamped - 1) * 0.008888889f;
    }

    public float escapeChance() {
        return escapeChance(tier);
    }

    public String id() { return id; }
    /**
     * For WILLOW this is willow_fishing_rod; the tooltip builds its description key from it.
     */
    public String itemPath() { return id + "_fishing_rod"; }
    public int tier() { return tier; }
    public int durability() { return durability; }
    public int tackleSlots() { return tackleSlots; }

    public boolean lavaProof() { return lavaProof; }
    public boolean iceProof() { return iceProof; }

    public RodStats baseStats() {
        // A new record is built on each call with baitId "" for no bait; durability, tackleSlots
        // and escapeChance are not part of it.
        return new RodStats(tier, lineStrength, zoneBonus, speedMultiplier, luck, waitMultiplier,
                fragmentBonus, doubleCatchChance, lavaProof, iceProof, teleportCatch, "");
    }
}
