// Stand-in for Minecraft's Fluid (net.minecraft.world.level.material): a fluid kind with its tags and
// its source / flowing states.
package net.minecraft.world.level.material;

import java.util.Set;
import net.minecraft.tags.TagKey;

public class Fluid {
    private final String name;
    private final boolean source;
    private final Set<TagKey<Fluid>> tags;
    private final FluidState defaultState;

    public Fluid(String name, boolean source, Set<TagKey<Fluid>> tags) {
        this.name = name;
        this.source = source;
        this.tags = tags;
        this.defaultState = new FluidState(this, source ? 8 : (tags.isEmpty() ? 0 : 7), false);
    }

    /** defaultFluidState */
    public FluidState m_76145_() { return defaultState; }
    /** is(TagKey) */
    public boolean m_205067_(TagKey<Fluid> tag) { return tags.contains(tag); }
    /** isSame */
    public boolean m_6212_(Fluid other) { return other == this || (!tags.isEmpty() && tags.equals(other.tags)); }
    /** Stand-in: a flowing state of this fluid with the amount (1..8) and falling flag. */
    public FluidState flowing(int amount, boolean falling) { return new FluidState(this, amount, falling); }

    @Override public String toString() { return "minecraft:" + name; }
}
