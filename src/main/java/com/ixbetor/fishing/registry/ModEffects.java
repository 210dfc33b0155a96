/*
 * Registers two beneficial mob effects, each a SimpleEffect with its own colour, on a deferred
 * register that register attaches to the mod bus.
 */
package com.ixbetor.fishing.registry;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModEffects {

    public static final DeferredRegister<MobEffect> EFFECTS =
            DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, "yurussfishing");

    public static final RegistryObject<MobEffect> ANGLERS_LUCK =
            EFFECTS.register("anglers_luck", () -> new SimpleEffect(MobEffectCategory.BENEFICIAL, 0x7FC6E8));

    public static final RegistryObject<MobEffect> TRAVELLERS_FILL =
            EFFECTS.register("travellers_fill", () -> new SimpleEffect(MobEffectCategory.BENEFICIAL, 0xE8B075));

    private ModEffects() {}

    public static void register(IEventBus modBus) {
        EFFECTS.register(modBus);
    }

    /** Effect with no per-tick behaviour of its own. */
    private static final class SimpleEffect extends MobEffect {
        private SimpleEffect(MobEffectCategory category, int colour) {
            super(category, colour);
        }

        /**
         * Returns false for every duration and amplifier, so the per-tick check never passes.
         */
        @Override
        public boolean m_6584_(int duration, int amplifier) {
            return false;
        }
    }
}
