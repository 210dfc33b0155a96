// Stand-in for FML's ModList: the loaded mod, minecraft and forge, plus the mods a run declares present.
package net.minecraftforge.fml;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class ModList {
    private static final ModList INSTANCE = new ModList();
    private final Set<String> loaded = new HashSet<>(List.of("minecraft", "forge"));

    public static ModList get() { return INSTANCE; }

    public boolean isLoaded(String modId) { return loaded.contains(modId); }

    /** Stand-in: marks mods as present (before setup, where the mod reads the list). */
    public static void declare(String... modIds) { INSTANCE.loaded.addAll(Arrays.asList(modIds)); }

    /** Stand-in: takes declared mods out again, so a run can restore the list. */
    public static void undeclare(String... modIds) { INSTANCE.loaded.removeAll(Arrays.asList(modIds)); }
}
