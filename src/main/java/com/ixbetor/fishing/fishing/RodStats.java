package com.ixbetor.fishing.fishing;

/**
 * Итоговые характеристики удилища.
 * Базовые из {@link RodTier#baseStats()} + снасти и активная наживка.
 */
public record RodStats(
        int tier,
        int lineStrength,
        float zoneBonus,
        float speedMultiplier,
        int luck,
        float waitTimeMultiplier,
        float fragmentBonus,
        float doubleCatchChance,
        boolean lavaProof,
        boolean iceProof,
        boolean teleportCatch,
        String baitId                 // идентификатор активной наживки; "" — нет
) {
    /** Статы «без снастей». */
    public static final RodStats VANILLA = new RodStats(1, 1, 0f, 1f, 0, 1f, 0f, 0f,
            false, false, false, "");

    /**
     * Copies every field but baitId. The record is immutable, so the source stats are left as they
     * were.
     */
    public RodStats withBait(String bait) {
        return new RodStats(tier, lineStrength, zoneBonus, speedMultiplier, luck, waitTimeMultiplier,
                fragmentBonus, doubleCatchChance, lavaProof, iceProof, teleportCatch, bait);
    }
}
