// Stand-in for Minecraft's Stats (net.minecraft.stats): the stat types and custom stats the mod awards.
package net.minecraft.stats;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public final class Stats {
    private Stats() {}

    /** CUSTOM */
    public static final StatType<ResourceLocation> f_12988_ = new StatType<>("minecraft:custom");
    /** ITEM_USED */
    public static final StatType<Item> f_12982_ = new StatType<>("minecraft:used");
    /** INTERACT_WITH_SMOKER */
    public static final ResourceLocation f_12973_ = makeCustomStat("interact_with_smoker");

    private static ResourceLocation makeCustomStat(String name) {
        ResourceLocation id = new ResourceLocation("minecraft", name);
        f_12988_.m_12902_(id);
        return id;
    }
}
