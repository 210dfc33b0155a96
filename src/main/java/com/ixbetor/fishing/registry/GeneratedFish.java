package com.ixbetor.fishing.registry;

/**
 * The species shipped in data/yurussfishing/fish_species, each of which gets a raw fish item and,
 * when cookable, a cooked one. Parallel arrays: keep them in step with the species files.
 */
public final class GeneratedFish {

    public static final String[] IDS = {
            "perch", "silver_carp", "moon_eel", "glacier_char", "magma_snapper", "storm_pike", "old_boot"
    };

    /** A species with a food block is cookable unless it says "cookable": false. */
    public static final boolean[] COOKABLE = {
            true, true, true, true, true, false, false
    };

    private GeneratedFish() {}
}
