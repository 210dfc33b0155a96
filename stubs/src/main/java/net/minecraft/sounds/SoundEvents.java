// Stand-in for Minecraft's SoundEvents (net.minecraft.sounds): the vanilla sounds the mod plays, registered
// under "minecraft:<name>" in Forge's sound registry.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public final class SoundEvents {
    private SoundEvents() {}

    /** ARMOR_EQUIP_TURTLE */
    public static final SoundEvent f_11680_ = register("item.armor.equip_turtle");
    /** AXE_STRIP */
    public static final SoundEvent f_11688_ = register("item.axe.strip");
    /** FISHING_BOBBER_RETRIEVE */
    public static final SoundEvent f_11939_ = register("entity.fishing_bobber.retrieve");
    /** FISHING_BOBBER_SPLASH */
    public static final SoundEvent f_11940_ = register("entity.fishing_bobber.splash");
    /** FISHING_BOBBER_THROW */
    public static final SoundEvent f_11941_ = register("entity.fishing_bobber.throw");
    /** SMOKER_SMOKE */
    public static final SoundEvent f_12472_ = register("block.smoker.smoke");

    private static SoundEvent register(String name) {
        SoundEvent event = SoundEvent.m_262824_(new ResourceLocation("minecraft", name));
        ForgeRegistries.SOUND_EVENTS.register(event.m_11660_(), event);
        return event;
    }
}
