// Stand-in for Minecraft's Enchantments (net.minecraft.world.item.enchantment) with the id table the stacks use.
package net.minecraft.world.item.enchantment;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;

public final class Enchantments {
    /**
     * Only the two enchantments below are registered, so any other id finds nothing here.
     */
    static final Map<ResourceLocation, Enchantment> BY_ID = new HashMap<>();
    public static final Enchantment f_44955_ = reg("luck_of_the_sea", 3);
    public static final Enchantment f_44956_ = reg("lure", 3);

    private Enchantments() {}

    private static Enchantment reg(String name, int max) {
        Enchantment e = new Enchantment(new ResourceLocation(name), max);
        BY_ID.put(e.id(), e);
        return e;
    }
}
