// Stand-in for Minecraft's Attributes (net.minecraft.world.entity.ai.attributes): the vanilla attributes
// the mod and host use, registered in ForgeRegistries.ATTRIBUTES under "minecraft:<name>".
package net.minecraft.world.entity.ai.attributes;

import net.minecraftforge.registries.ForgeRegistries;

public final class Attributes {
    private Attributes() {}

    /** MAX_HEALTH */
    public static final Attribute f_22276_ = register("generic.max_health", new RangedAttribute("attribute.name.generic.max_health", 20.0, 1.0, 1024.0));
    /** LUCK */
    public static final Attribute f_22286_ = register("generic.luck", new RangedAttribute("attribute.name.generic.luck", 0.0, -1024.0, 1024.0));

    private static Attribute register(String name, Attribute attribute) {
        ForgeRegistries.ATTRIBUTES.register("minecraft:" + name, attribute);
        return attribute;
    }
}
