// Stand-in for Minecraft's EnchantmentHelper (net.minecraft.world.item.enchantment): a stack's enchantments,
// kept as in the game in its tag list "Enchantments" of {id, lvl}.
package net.minecraft.world.item.enchantment;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public final class EnchantmentHelper {
    private EnchantmentHelper() {}

    public static Map<Enchantment, Integer> m_44831_(ItemStack stack) {
        Map<Enchantment, Integer> map = new LinkedHashMap<>();
        CompoundTag tag = stack.m_41783_();
        if (tag == null) return map;
        ListTag list = tag.m_128437_("Enchantments", 10);
        for (int i = 0; i < list.size(); i++) {
            // Ids other than the two in Enchantments are dropped.
            Enchantment e = Enchantments.BY_ID.get(new ResourceLocation(list.m_128728_(i).m_128461_("id")));
            if (e != null) map.put(e, list.m_128728_(i).m_128451_("lvl"));
        }
        return map;
    }

    /**
     * An empty map writes an empty list here, where Minecraft removes the "Enchantments" key, and
     * enchanted books get no stored copy.
     */
    public static void m_44865_(Map<Enchantment, Integer> enchantments, ItemStack stack) {
        ListTag list = new ListTag();
        enchantments.forEach((e, lvl) -> {
            CompoundTag t = new CompoundTag();
            t.m_128359_("id", e.id().toString());
            t.m_128405_("lvl", lvl);
            list.add(t);
        });
        stack.m_41784_().m_128365_("Enchantments", list);
    }

    public static int m_44843_(Enchantment e, ItemStack stack) { return m_44831_(stack).getOrDefault(e, 0); }
    public static int m_44904_(ItemStack stack) { return m_44843_(Enchantments.f_44955_, stack); }
    public static int m_44916_(ItemStack stack) { return m_44843_(Enchantments.f_44956_, stack); }
}
