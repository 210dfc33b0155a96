// Stand-in for Minecraft's LootPool (net.minecraft.world.level.storage.loot) with Forge's name: rolls a number of
// times and draws one entry per roll by weight.
package net.minecraft.world.level.storage.loot;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;
import net.minecraft.world.level.storage.loot.providers.number.NumberProvider;

public record LootPool(String getName, NumberProvider rolls, List<LootItem> entries) {
    public static Builder m_79043_() { return new Builder(); }

    /**
     * Only weights count here, with no pool conditions, bonus rolls, luck or entry quality as in
     * the game.
     */
    public void roll(RandomSource random, List<ItemStack> out) {
        int total = entries.stream().mapToInt(LootItem::weight).sum();
        for (int n = rolls.m_142683_(random); n > 0 && total > 0; n--) {
            int pick = random.m_188503_(total);
            for (LootItem e : entries) {
                if ((pick -= e.weight()) < 0) { out.add(e.create(random)); break; }
            }
        }
    }

    public static class Builder {
        private String name;
        private NumberProvider rolls = ConstantValue.m_165692_(1);
        private final List<LootItem> entries = new ArrayList<>();

        public Builder m_165133_(NumberProvider r) { rolls = r; return this; }
        public Builder m_79076_(LootItem.Builder entry) { entries.add(entry.m_7512_()); return this; }
        public Builder name(String n) { name = n; return this; }
        public LootPool m_79082_() { return new LootPool(name, rolls, List.copyOf(entries)); }
    }
}
