/*
 * Registers the fisherman smoker block entity type on a deferred register, which register attaches
 * to the mod event bus.
 */
package com.ixbetor.fishing.registry;

import com.ixbetor.fishing.block.FishermanSmokerBlockEntity;

import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModBlockEntities {

    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "yurussfishing");

    /**
     * The supplier reads ModBlocks.FISHERMAN_SMOKER only when the type is built, so the block must
     * be registered by then.
     */
    public static final RegistryObject<BlockEntityType<FishermanSmokerBlockEntity>> FISHERMAN_SMOKER =
            BLOCK_ENTITIES.register("fisherman_smoker", () ->
                    BlockEntityType.Builder.m_155273_(FishermanSmokerBlockEntity::new,
                            ModBlocks.FISHERMAN_SMOKER.get()).m_58966_(null));

    private ModBlockEntities() {}

    public static void register(IEventBus modBus) {
        BLOCK_ENTITIES.register(modBus);
    }
}
