// Stand-in for Minecraft's ItemParticleOption (net.minecraft.core.particles): an item-shard particle for a stack.
package net.minecraft.core.particles;

import net.minecraft.world.item.ItemStack;

public class ItemParticleOption implements ParticleOptions {
    private final ParticleType<ItemParticleOption> type;
    private final ItemStack itemStack;

    public ItemParticleOption(ParticleType<ItemParticleOption> type, ItemStack itemStack) {
        this.type = type;
        this.itemStack = itemStack;
    }


    @Override public ParticleType<ItemParticleOption> m_6012_() { return type; }
}
