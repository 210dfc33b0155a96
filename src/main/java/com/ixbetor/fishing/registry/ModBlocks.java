/*
 * Registers the mod's blocks, each paired with a block item that carries tooltip keys. withItem
 * registers the block and then an item of the same name in ModItems.ITEMS, and it records that
 * item in BLOCK_ITEMS for the stations creative tab. register attaches only the block register,
 * because the items are attached with ModItems.ITEMS.
 */
package com.ixbetor.fishing.registry;

import com.ixbetor.fishing.block.CuttingTableBlock;
import com.ixbetor.fishing.block.FishermanSmokerBlock;
import com.ixbetor.fishing.item.DescribedBlockItem;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.AbstractFurnaceBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModBlocks {

    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "yurussfishing");

    /**
     * Must stay above the block fields: static initialisers run in textual order, and withItem
     * appends here, so a later declaration would still be null when withItem runs.
     */
    public static final List<RegistryObject<Item>> BLOCK_ITEMS = new ArrayList<>();
    public static final RegistryObject<Block> CUTTING_TABLE = withItem("cutting_table",
            () -> new CuttingTableBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50705_)
                    .m_60978_(2.5F).m_60918_(SoundType.f_56736_).m_60955_()),
            "tooltip.yurussfishing.cutting_table.use", "tooltip.yurussfishing.cutting_table.rates");
    public static final RegistryObject<Block> FISHERMAN_SMOKER = withItem("fisherman_smoker",
            () -> new FishermanSmokerBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50619_)
                    .m_60978_(3.5F).m_60953_(state -> state.m_61143_(AbstractFurnaceBlock.f_48684_) ? 13 : 0)),
            "tooltip.yurussfishing.fisherman_smoker.use", "tooltip.yurussfishing.fisherman_smoker.fuel");

    private ModBlocks() {}

    private static RegistryObject<Block> withItem(String name, Supplier<Block> factory,
                                                  String... detailKeys) {
        RegistryObject<Block> block = BLOCKS.register(name, factory);
        // block.get() is called only inside the item supplier, when the item is built, which is
        // after the block exists.
        BLOCK_ITEMS.add(ModItems.ITEMS.register(name, () ->
                new DescribedBlockItem(block.get(), new Item.Properties(), detailKeys)));
        return block;
    }

    public static void register(IEventBus modBus) {
        BLOCKS.register(modBus);
    }
}
