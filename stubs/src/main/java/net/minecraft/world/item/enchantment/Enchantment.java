// Stand-in for Minecraft's Enchantment (net.minecraft.world.item.enchantment): an id and a max level.
package net.minecraft.world.item.enchantment;

import net.minecraft.resources.ResourceLocation;

public record Enchantment(ResourceLocation id, int m_6586_) {
    @Override public String toString() { return id.toString(); }
}
