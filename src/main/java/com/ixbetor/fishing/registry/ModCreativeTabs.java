/*
 * Defines five creative tabs, gear, fish, food, stations and sets, and each one pulls its contents
 * from the other registries when it is displayed. The fish and food tabs walk species indices
 * through ModItems.rawFor and cookedFor. They therefore show only the species that
 * rebuildFishIndex has matched to items, and they stay empty before it runs. Icons fall back to
 * the journal when no fish item is available.
 */
package com.ixbetor.fishing.registry;

import com.ixbetor.fishing.fishing.RodTier;
import com.ixbetor.fishing.sets.FishSet;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public final class ModCreativeTabs {

    public static final DeferredRegister<CreativeModeTab> TABS =
            DeferredRegister.create(Registries.f_279569_, "yurussfishing");

    public static final RegistryObject<CreativeModeTab> GEAR = TABS.register("gear", () ->
            CreativeModeTab.builder()
                    .m_257941_(Component.m_237115_("itemGroup.yurussfishing.gear"))
                    .m_257737_(() -> new ItemStack(ModItems.RODS.get(RodTier.MASTER).get()))
                    .m_257501_((params, output) -> {
                        output.m_246326_(ModItems.JOURNAL.get());
                        ModItems.RODS.values().forEach(rod -> output.m_246326_(rod.get()));
                        ModItems.BAITS.values().forEach(bait -> output.m_246326_(bait.get()));
                        ModItems.HOOKS.values().forEach(hook -> output.m_246326_(hook.get()));
                        ModItems.REELS.values().forEach(reel -> output.m_246326_(reel.get()));
                        // Iterating the array instead of BOBBERS keeps the fixed colour order,
                        // since BOBBERS is a HashMap.
                        for (String colour : ModItems.BOBBER_COLOURS) {
                            output.m_246326_(ModItems.BOBBERS.get(colour).get());
                        }
                    })
                    .m_257652_());

    public static final RegistryObject<CreativeModeTab> FISH = TABS.register("fish", () ->
            CreativeModeTab.builder()
                    .m_257941_(Component.m_237115_("itemGroup.yurussfishing.fish"))
                    .m_257737_(() -> ModItems.stackFor(0).m_41619_()
                            ? new ItemStack(ModItems.JOURNAL.get()) : ModItems.stackFor(0))
                    .m_257501_((params, output) -> {
                        // The bound is GeneratedFish.IDS.length, but rawFor takes a FishData
                        // species index; indices with no item, or outside the rebuilt array, give
                        // null and are skipped.
                        for (int i = 0; i < GeneratedFish.IDS.length; i++) {
                            if (ModItems.rawFor(i) != null) {
                                output.m_246326_(ModItems.rawFor(i));
                            }
                        }
                    })
                    .m_257652_());

    public static final RegistryObject<CreativeModeTab> FOOD = TABS.register("food", () ->
            CreativeModeTab.builder()
                    .m_257941_(Component.m_237115_("itemGroup.yurussfishing.food"))
                    .m_257737_(() -> firstCooked().m_41619_()
                            ? new ItemStack(ModItems.JOURNAL.get()) : firstCooked())
                    .m_257501_((params, output) -> {
                        // Uses the same index walk as the fish tab; species with no cooked item
                        // are skipped.
                        for (int i = 0; i < GeneratedFish.IDS.length; i++) {
                            if (ModItems.cookedFor(i) != null) {
                                output.m_246326_(ModItems.cookedFor(i));
                            }
                        }
                    })
                    .m_257652_());

    /**
     * Returns a stack of the lowest-index species that has a cooked item, or the empty stack if
     * there is none, in which case the FOOD icon uses the journal.
     */
    private static ItemStack firstCooked() {
        for (int i = 0; i < GeneratedFish.IDS.length; i++) {
            if (ModItems.cookedFor(i) != null) {
                return new ItemStack(ModItems.cookedFor(i));
            }
        }
        return ItemStack.f_41583_;
    }

    public static final RegistryObject<CreativeModeTab> STATIONS = TABS.register("stations", () ->
            CreativeModeTab.builder()
                    .m_257941_(Component.m_237115_("itemGroup.yurussfishing.stations"))
                    .m_257737_(() -> new ItemStack(ModBlocks.CUTTING_TABLE.get()))
                    .m_257501_((params, output) -> ModBlocks.BLOCK_ITEMS.forEach(item -> output.m_246326_(item.get())))
                    .m_257652_());

    public static final RegistryObject<CreativeModeTab> SETS = TABS.register("sets", () ->
            CreativeModeTab.builder()
                    .m_257941_(Component.m_237115_("itemGroup.yurussfishing.sets"))
                    .m_257737_(() -> new ItemStack(ModItems.FRAGMENTS.get(FishSet.LEVIATHAN.id()).get()))
                    .m_257501_((params, output) -> {
                        for (FishSet set : FishSet.all()) {
                            output.m_246326_(ModItems.FRAGMENTS.get(set.id()).get());
                            output.m_246326_(ModItems.COMPONENTS.get(set.id()).get());
                            // The pieces come from a HashMap, so the order of armor slots within a
                            // set in the tab is not fixed.
                            ModArmor.PIECES.get(set).values().forEach(piece -> output.m_246326_(piece.get()));
                        }
                    })
                    .m_257652_());

    private ModCreativeTabs() {}

    public static void register(IEventBus modBus) {
        TABS.register(modBus);
    }
}
