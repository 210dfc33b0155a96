/*
 * Registers the bobber entity type, built from CustomFishingHook's constructor as a misc-category
 * entity 0.25 wide and 0.25 tall.
 */
package com.ixbetor.fishing.registry;

import com.ixbetor.fishing.fishing.CustomFishingHook;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModEntities {

    public static final DeferredRegister<EntityType<?>> ENTITIES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "yurussfishing");

    public static final RegistryObject<EntityType<CustomFishingHook>> BOBBER =
            ENTITIES.register("bobber", () -> EntityType.Builder.<CustomFishingHook>m_20704_(CustomFishingHook::new, MobCategory.MISC)
                    .m_20716_().m_20698_().m_20699_(0.25F, 0.25F).m_20702_(4).m_20717_(5).m_20712_("bobber"));

    private ModEntities() {}

    public static void register(IEventBus modBus) {
        ENTITIES.register(modBus);
    }
}
