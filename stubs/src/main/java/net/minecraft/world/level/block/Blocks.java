// Stand-in for Minecraft's Blocks (net.minecraft.world.level.block): the vanilla blocks the mod and the host
// name, registered as minecraft:<name> (the smoker only as a block with the furnace states).
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraftforge.registries.ForgeRegistries;

public final class Blocks {
    public static final Block f_50016_ = reg("air", new Block(Properties.m_284310_()));
    public static final Block f_50705_ = reg("oak_planks", new Block(Properties.m_284310_().m_60913_(2.0F, 3.0F)));
    public static final Block f_50619_ = reg("smoker", new Block(Properties.m_284310_().m_60978_(3.5F).m_60953_(s -> s.m_61143_(AbstractFurnaceBlock.f_48684_) ? 13 : 0)) {
        @Override protected void m_7926_(StateDefinition.Builder<Block, BlockState> b) { b.m_61104_(AbstractFurnaceBlock.f_48683_, AbstractFurnaceBlock.f_48684_); }
    });

    private Blocks() {}

    private static Block reg(String name, Block block) {
        ForgeRegistries.BLOCKS.register(name, block);
        return block;
    }
}
