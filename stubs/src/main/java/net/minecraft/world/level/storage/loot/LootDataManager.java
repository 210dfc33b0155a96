// Stand-in for Minecraft's LootDataManager (net.minecraft.world.level.storage.loot): loot tables by name, each
// loaded once per datapack reload through Forge's LootTableLoadEvent. Loot JSON is not read here: a table of a
// loaded mod's namespace loads with no pools of its own; any other name is the empty table (no event).
package net.minecraft.world.level.storage.loot;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.LootTableLoadEvent;
import net.minecraftforge.fml.ModList;

public class LootDataManager {
    private final Map<ResourceLocation, LootTable> tables = new HashMap<>();

    /** getLootTable */
    public LootTable m_278676_(ResourceLocation id) {
        if (!ModList.get().isLoaded(id.m_135827_())) return LootTable.f_79105_;
        return tables.computeIfAbsent(id, n -> {
            LootTable table = new LootTable();
            MinecraftForge.EVENT_BUS.post(new LootTableLoadEvent(n, table));
            return table;
        });
    }

    /** Stand-in: forgets the loaded tables (the datapack reload). */
    public void clear() { tables.clear(); }
}
