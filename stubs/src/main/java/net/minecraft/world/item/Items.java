// Stand-in for Minecraft's Items (net.minecraft.world.item): the vanilla items the mod and the host name,
// registered as minecraft:<name> in ForgeRegistries.ITEMS.
package net.minecraft.world.item;

import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.registries.ForgeRegistries;

public final class Items {
    /**
     * Minecraft makes air an AirItem, not a BlockItem, but here air is a BlockItem and so goes
     * into the block-to-item map.
     */
    public static final Item f_41852_ = reg("air", new BlockItem(Blocks.f_50016_, new Item.Properties()));
    public static final Item f_42647_ = reg("oak_planks", new BlockItem(Blocks.f_50705_, new Item.Properties()));
    public static final Item f_42398_ = reg("stick", new Item(new Item.Properties()));
    public static final Item f_42413_ = reg("coal", new Item(new Item.Properties()));
    public static final Item f_42414_ = reg("charcoal", new Item(new Item.Properties()));
    public static final Item f_42446_ = reg("bucket", new Item(new Item.Properties().m_41487_(16)));
    public static final Item f_42448_ = reg("lava_bucket", new Item(new Item.Properties().m_41495_(f_42446_).m_41487_(1)));
    public static final Item f_42523_ = reg("fishing_rod", new FishingRodItem(new Item.Properties().m_41503_(64)));
    public static final Item f_42526_ = reg("cod", new Item(new Item.Properties().m_41489_(new FoodProperties.Builder().m_38760_(2).m_38758_(0.1F).m_38767_())));

    private Items() {}

    private static Item reg(String name, Item item) {
        ForgeRegistries.ITEMS.register(name, item);
        return item;
    }
}
