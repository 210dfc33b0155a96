// Stand-in for Minecraft's LootItem (net.minecraft.world.level.storage.loot.entries): an entry giving one item,
// with a weight and item functions.
package net.minecraft.world.level.storage.loot.entries;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;

public record LootItem(ItemLike item, int weight, List<LootItemFunction> functions) {
    public static Builder m_79579_(ItemLike item) { return new Builder(item); }

    /**
     * No conditions or quality here: the entry gives its item, passed through each function in
     * order.
     */
    public ItemStack create(RandomSource random) {
        ItemStack stack = new ItemStack(item);
        for (LootItemFunction f : functions) stack = f.apply(stack, random);
        return stack;
    }

    public static final class Builder {
        private final ItemLike item;
        private int weight = 1;
        private final List<LootItemFunction> functions = new ArrayList<>();

        Builder(ItemLike item) { this.item = item; }

        public Builder m_79707_(int w) { weight = w; return this; }
        public Builder m_79078_(LootItemFunction.Builder f) { functions.add(f.m_7453_()); return this; }
        public LootItem m_7512_() { return new LootItem(item, weight, List.copyOf(functions)); }
    }
}
