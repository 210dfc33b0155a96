/*
 * Adds one extra pool to each of two BoarFolk chest loot tables as they load. The event handler
 * checks the BoarFolk flag, matches the table name and appends the pool for that table. Each pool
 * is built new through add, which leaves out any item that is not registered, so an entry can be
 * missing from a pool without the pool failing. The flag comes from ModCompat.resolve, so that
 * must run before loot tables load, or the handler adds nothing.
 */
package com.ixbetor.fishing.compat.boarfolk;

import com.ixbetor.fishing.IxbetorFishing;
import com.ixbetor.fishing.compat.ModCompat;
import com.ixbetor.fishing.fishing.RodTier;
import com.ixbetor.fishing.fishing.tackle.BaitType;
import com.ixbetor.fishing.registry.ModItems;
import com.ixbetor.fishing.sets.FishSet;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.functions.SetItemCountFunction;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;
import net.minecraft.world.level.storage.loot.providers.number.UniformGenerator;
import net.minecraftforge.event.LootTableLoadEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.registries.RegistryObject;

/**
 * Adds a fishing tackle pool to BoarFolk's boarhold house and chieftain chest loot tables, only while BoarFolk
 * is loaded.
 */
public final class BoarholdLoot {

    private static final ResourceLocation HOUSE =
            new ResourceLocation(ModCompat.BOARFOLK, "chests/boarhold_house");

    private static final ResourceLocation CHIEFTAIN =
            new ResourceLocation(ModCompat.BOARFOLK, "chests/boarhold_chieftain");

    private BoarholdLoot() {
    }

    @SubscribeEvent
    public static void onLootTableLoad(LootTableLoadEvent event) {
        // When BoarFolk is absent, or resolve has not run yet, the flag is false and no table is
        // changed.
        if (!ModCompat.boarfolk()) {
            return;
        }
        ResourceLocation name = event.getName();

        if (HOUSE.equals(name)) {
            event.getTable().addPool(housePool());
        } else if (CHIEFTAIN.equals(name)) {
            event.getTable().addPool(chieftainPool());
        } else {
            // Other tables return here so that the debug line logs only tables that were changed.
            return;
        }
        IxbetorFishing.LOGGER.debug("Added a fishing pool to {}", name);
    }

    /** Zero or one roll: the early rods, common bait and the journal. */
    private static LootPool housePool() {
        LootPool.Builder pool = LootPool.m_79043_()
                .m_165133_(UniformGenerator.m_165780_(0.0F, 1.0F))
                .name("yurussfishing_tackle");

        // Weights are relative within the pool: if every house entry is registered they sum to 45,
        // so the willow rod takes 10/45 of a roll. An entry that is left out raises the share of
        // the others.
        add(pool, ModItems.RODS.get(RodTier.WILLOW), 10, 1, 1);
        add(pool, ModItems.RODS.get(RodTier.BAMBOO), 4, 1, 1);

        add(pool, ModItems.BAITS.get(BaitType.WORM), 12, 2, 6);
        add(pool, ModItems.BAITS.get(BaitType.GRASSHOPPER), 8, 1, 4);
        add(pool, ModItems.BAITS.get(BaitType.BREAD), 8, 1, 4);

        add(pool, ModItems.JOURNAL, 3, 1, 1);
        return pool.m_79082_();
    }

    /** One roll: the better rods, rarer bait, bog set fragments and the journal. */
    private static LootPool chieftainPool() {
        LootPool.Builder pool = LootPool.m_79043_()
                .m_165133_(ConstantValue.m_165692_(1F))
                .name("yurussfishing_chieftain_tackle");

        // If all chieftain entries are present the weights sum to 33, so the master rod comes from
        // about 3/33 of rolls.
        add(pool, ModItems.RODS.get(RodTier.REINFORCED), 8, 1, 1);
        add(pool, ModItems.RODS.get(RodTier.MASTER), 3, 1, 1);

        add(pool, ModItems.BAITS.get(BaitType.BLOOD), 8, 2, 5);
        add(pool, ModItems.BAITS.get(BaitType.ROE), 4, 1, 3);

        // Fragments are looked up by the set's id, and the null check in add covers a lookup that
        // finds nothing.
        add(pool, ModItems.FRAGMENTS.get(FishSet.BOG.id()), 6, 1, 3);

        add(pool, ModItems.JOURNAL, 4, 1, 1);
        return pool.m_79082_();
    }

    private static void add(LootPool.Builder pool, RegistryObject<Item> item, int weight,
                            int min, int max) {
        if (item == null || !item.isPresent()) {
            return; // missing or unregistered entries are skipped
        }
        // Single-item entries get no count function, since a plain item entry already yields one
        // item.
        if (min == 1 && max == 1) {
            pool.m_79076_(LootItem.m_79579_(item.get()).m_79707_(weight));
            return;
        }
        // Ranged entries get a count drawn between min and max, for example 2 to 6 worms in the
        // house pool.
        pool.m_79076_(LootItem.m_79579_(item.get())
                .m_79707_(weight)
                .m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(min, max))));
    }
}
