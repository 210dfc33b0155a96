package com.ixbetor.fishing.client;

import com.ixbetor.fishing.fishing.ModFishingRodItem;
import com.ixbetor.fishing.registry.ModItems;

import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.RegistryObject;

public final class ModItemProperties {
    /**
     * This name has no namespace, so it resolves to minecraft:cast, the predicate name that rod
     * item models key on.
     */
    private static final ResourceLocation CAST = new ResourceLocation("cast");

    private ModItemProperties() {}

    /**
     * Registers {@code minecraft:cast} for every rod item, mirroring the vanilla fishing rod
     * predicate: 1.0 while the holding player has a line out. The off-hand rod only counts when
     * the main hand holds no rod.
     */
    public static void register() {
        // Runs once per entry in RODS at call time. A rod added to RODS afterwards gets no
        // predicate.
        for (RegistryObject<Item> rod : ModItems.RODS.values()) {
            ItemProperties.register(
                    rod.get(),
                    CAST,
                    (stack, world, entity, seed) -> {
                        if (!(entity instanceof Player player)) return 0F;
                        // Identity comparison: only this exact stack counts, not an equal copy.
                        boolean mainHand = player.m_21205_() == stack;
                        // When both hands hold rods, only the main-hand rod reads as cast.
                        boolean offHand = player.m_21206_() == stack
                                && !ModFishingRodItem.isRod(player.m_21205_());
                        // A held rod still reads 0 unless f_36083_ is non-null.
                        return (mainHand || offHand) && player.f_36083_ != null ? 1F : 0F;
                    });
        }
    }
}
