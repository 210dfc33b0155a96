/*
 * Checks once, at startup, which of four companion mods are loaded, logs them, and keeps each
 * answer in a static flag that the rest of the mod reads. The flags start false, so calls made
 * before resolve runs report every mod as absent. They are volatile so that values written by
 * resolve are seen by threads that read them later.
 */
package com.ixbetor.fishing.compat;

import com.ixbetor.fishing.IxbetorFishing;

import net.minecraftforge.fml.ModList;

/**
 * Soft-dependency detection: {@link #resolve()} reads the mod list once and stores which companion mods are
 * loaded; the getters read that result afterwards.
 */
public final class ModCompat {

    public static final String IXBETOR_RPG = "yurussrpg";
    public static final String RING_PLUS = "yurussringplus";
    public static final String BOARFOLK = "boarfolk";
    public static final String SPIRIT_WAY = "spiritway";

    private static volatile boolean rpg;
    private static volatile boolean ringPlus;
    private static volatile boolean boarfolk;
    private static volatile boolean spiritWay;

    private ModCompat() {
    }

    public static void resolve() {
        ModList mods = ModList.get();
        rpg = mods.isLoaded(IXBETOR_RPG);
        ringPlus = mods.isLoaded(RING_PLUS);
        boarfolk = mods.isLoaded(BOARFOLK);
        spiritWay = mods.isLoaded(SPIRIT_WAY);

        StringBuilder active = new StringBuilder();
        append(active, IXBETOR_RPG, rpg);
        append(active, RING_PLUS, ringPlus);
        append(active, BOARFOLK, boarfolk);
        append(active, SPIRIT_WAY, spiritWay);
        // With none loaded the log says "standalone"; with, say, the RPG mod and BoarFolk loaded,
        // it reads "yurussrpg, boarfolk".
        IxbetorFishing.LOGGER.info("Compat: {}", active.length() == 0 ? "standalone" : active);
    }

    private static void append(StringBuilder sb, String id, boolean present) {
        if (present) {
            // The separator goes in only once something is already in the builder, so there is
            // never a leading comma.
            if (sb.length() > 0) {
                sb.append(", ");
            }
            sb.append(id);
        }
    }

    public static boolean rpg() {
        return rpg;
    }

    public static boolean ringPlus() {
        return ringPlus;
    }

    public static boolean boarfolk() {
        return boarfolk;
    }

    public static boolean spiritWay() {
        return spiritWay;
    }
}
