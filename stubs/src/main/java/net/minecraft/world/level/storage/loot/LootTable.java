// Stand-in for Minecraft's LootTable (net.minecraft.world.level.storage.loot) with Forge's addPool / getPool;
// roll(random) draws the stacks of every pool.
package net.minecraft.world.level.storage.loot;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;

public class LootTable {
    /** EMPTY */
    public static final LootTable f_79105_ = new LootTable();
    private final List<LootPool> pools = new ArrayList<>();

    /**
     * No freeze check, where Forge throws when a pool is added to a finalized table.
     */
    public void addPool(LootPool pool) {
        if (pool.getName() != null && getPool(pool.getName()) != null) throw new RuntimeException("Attempted to add a duplicate pool to loot table: " + pool.getName());
        pools.add(pool);
    }

    public LootPool getPool(String name) { return pools.stream().filter(p -> name.equals(p.getName())).findFirst().orElse(null); }
    public List<LootPool> pools() { return pools; }

    public List<ItemStack> roll(RandomSource random) {
        List<ItemStack> out = new ArrayList<>();
        for (LootPool p : pools) p.roll(random, out);
        return out;
    }
}
