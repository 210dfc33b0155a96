// Stand-in for Minecraft's ItemProperties (net.minecraft.client.renderer.item): model predicates per item, readable by a run.
package net.minecraft.client.renderer.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class ItemProperties {
    private static final Map<Item, Map<ResourceLocation, ClampedItemPropertyFunction>> PROPS = new HashMap<>();

    public static void register(Item item, ResourceLocation name, ClampedItemPropertyFunction f) { PROPS.computeIfAbsent(item, i -> new HashMap<>()).put(name, f); }

    /**
     * Looks only at per-item registrations; Minecraft first checks generic properties registered
     * for all items.
     */
    public static ClampedItemPropertyFunction m_117829_(Item item, ResourceLocation name) { return PROPS.getOrDefault(item, Map.of()).get(name); }

    public static float value(ItemStack stack, ResourceLocation name, ClientLevel level, LivingEntity entity, int seed) {
        ClampedItemPropertyFunction f = m_117829_(stack.m_41720_(), name);
        return f == null ? 0F : Math.max(0F, Math.min(1F, f.unclampedCall(stack, level, entity, seed)));
    }
}
