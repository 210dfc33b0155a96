/*
 * Registers the mod's sound events. Eight sound events are queued on one deferred register under
 * the "yurussfishing" namespace through one(). Each entry is a handle that resolves only after
 * register(bus) has attached SOUNDS to an event bus and Forge's registry event has run.
 */
package com.ixbetor.fishing.registry;

import com.ixbetor.fishing.IxbetorFishing;

import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModSounds {
    public static final DeferredRegister<SoundEvent> SOUNDS =
        DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "yurussfishing");
    /**
     * These initializers run in textual order after SOUNDS is assigned. SOUNDS must stay declared
     * above them, or one() would call register on a null field.
     */
    public static final RegistryObject<SoundEvent> BITE = one("bite");
    public static final RegistryObject<SoundEvent> SLIDER_TICK = one("slider_tick");
    public static final RegistryObject<SoundEvent> HIT = one("hit");
    public static final RegistryObject<SoundEvent> PERFECT = one("perfect");
    public static final RegistryObject<SoundEvent> ESCAPE = one("escape");
    public static final RegistryObject<SoundEvent> NEW_SPECIES = one("new_species");
    public static final RegistryObject<SoundEvent> SET_COMPLETE = one("set_complete");
    public static final RegistryObject<SoundEvent> ROD_CREAK = one("rod_creak");

    private ModSounds() {}

    /**
     * The same id is the registry name and the argument to IxbetorFishing.id. Registering one id
     * twice fails.
     */
    private static RegistryObject<SoundEvent> one(String id) { return SOUNDS.register(id, () -> SoundEvent.m_262824_(IxbetorFishing.id(id))); }
    /**
     * Call this once with the mod event bus, before registration fires. Entries queued after that
     * point are not registered.
     */
    public static void register(IEventBus bus) { SOUNDS.register(bus); }
}
