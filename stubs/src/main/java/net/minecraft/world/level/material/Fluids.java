// Stand-in for Minecraft's Fluids (net.minecraft.world.level.material): empty, water and lava (source and flowing).
package net.minecraft.world.level.material;

import java.util.Set;
import net.minecraft.tags.FluidTags;

public final class Fluids {
    private Fluids() {}

    /** EMPTY */
    public static final Fluid f_76191_ = new Fluid("empty", false, Set.of());
    /** FLOWING_WATER, WATER */
    public static final Fluid f_76192_ = new Fluid("flowing_water", false, Set.of(FluidTags.f_13131_));
    public static final Fluid f_76193_ = new Fluid("water", true, Set.of(FluidTags.f_13131_));
    /** FLOWING_LAVA, LAVA */
    public static final Fluid f_76194_ = new Fluid("flowing_lava", false, Set.of(FluidTags.f_13132_));
    public static final Fluid f_76195_ = new Fluid("lava", true, Set.of(FluidTags.f_13132_));
}
