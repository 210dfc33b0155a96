// Stand-in for Minecraft's SoundEvent (net.minecraft.sounds): a sound by its id.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

/**
 * Unlike Minecraft's SoundEvent, no getter exposes the stored range here.
 */
public class SoundEvent {
    private final ResourceLocation location;
    private final float range;
    private final boolean fixedRange;

    private SoundEvent(ResourceLocation location, float range, boolean fixedRange) {
        this.location = location;
        this.range = range;
        this.fixedRange = fixedRange;
    }

    /** createVariableRangeEvent */
    public static SoundEvent m_262824_(ResourceLocation location) { return new SoundEvent(location, 16.0F, false); }


    /** getLocation */
    public ResourceLocation m_11660_() { return location; }


    @Override public String toString() { return "SoundEvent[" + location + "]"; }
}
