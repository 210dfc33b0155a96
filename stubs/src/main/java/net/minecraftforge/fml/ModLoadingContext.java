// Stand-in for FML's ModLoadingContext: lets the loading mod register its configs.
package net.minecraftforge.fml;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ModConfig;

public final class ModLoadingContext {
    private static final ModLoadingContext INSTANCE = new ModLoadingContext();

    public static ModLoadingContext get() { return INSTANCE; }

    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) {
        StandInLoader.CONFIGS.add(new ModConfig(type, spec, StandInLoader.modId()));
    }
}
