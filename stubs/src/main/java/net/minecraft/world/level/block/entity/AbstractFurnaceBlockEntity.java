// Stand-in for Minecraft's AbstractFurnaceBlockEntity (net.minecraft.world.level.block.entity): input, fuel and
// result slots; burns fuel by a small fuel table and cooks the input by the recipes of its type (RecipeManager),
// lighting the block's LIT while it burns. No recipe experience.
package net.minecraft.world.level.block.entity;

import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.AbstractCookingRecipe;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.AbstractFurnaceBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

public abstract class AbstractFurnaceBlockEntity extends BaseContainerBlockEntity {
    private final ItemStack[] items = {ItemStack.f_41583_, ItemStack.f_41583_, ItemStack.f_41583_};
    // lit time, lit duration, cooking progress, cooking total time
    private final int[] data = new int[4];
    protected final ContainerData f_58311_ = new ContainerData() {
        @Override public int m_6413_(int i) { return data[i]; }
        @Override public void m_8050_(int i, int v) { data[i] = v; }
        @Override public int m_6499_() { return 4; }
    };
    private final RecipeType<?> recipeType;

    protected AbstractFurnaceBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state, RecipeType<?> recipeType) {
        super(type, pos, state);
        this.recipeType = recipeType;
    }

    // the fuel table in ticks; any *_planks item burns 300
    public static Map<Item, Integer> m_58423_() {
        return Map.of(Items.f_42448_, 20000, Items.f_42413_, 1600, Items.f_42414_, 1600, Items.f_42647_, 300, Items.f_42398_, 100);
    }

    private static int burnTime(ItemStack s) {
        ResourceLocation key = ForgeRegistries.ITEMS.getKey(s.m_41720_());
        // Planks are matched here by a registry path ending in _planks, while the game uses the
        // planks item tag, and this table is much shorter than the game's.
        return m_58423_().getOrDefault(s.m_41720_(), key != null && key.m_135815_().endsWith("_planks") ? 300 : 0);
    }

    public static boolean m_58399_(ItemStack stack) { return burnTime(stack) > 0; }
    protected int m_7743_(ItemStack fuel) { return fuel.m_41619_() ? 0 : burnTime(fuel); }
    private boolean lit() { return data[0] > 0; }

    private AbstractCookingRecipe recipe() { return items[0].m_41619_() ? null : RecipeManager.find(recipeType, items[0]); }

    /**
     * Unlike the game, this tick never marks the block entity changed, and it has no wet sponge
     * case that turns a bucket in the fuel slot into a water bucket.
     */
    public static void m_155013_(Level level, BlockPos pos, BlockState state, AbstractFurnaceBlockEntity be) {
        int[] d = be.data;
        ItemStack[] items = be.items;
        boolean wasLit = be.lit();
        if (wasLit) d[0]--;
        AbstractCookingRecipe recipe = be.recipe();
        boolean canBurn = recipe != null && be.canBurn(recipe.m_8043_());
        if (!be.lit() && canBurn && !items[1].m_41619_()) {
            d[0] = d[1] = be.m_7743_(items[1]);
            if (be.lit()) {
                Item remainder = items[1].m_41720_().m_41469_();
                items[1].m_41774_(1);
                if (items[1].m_41619_()) items[1] = remainder == null ? ItemStack.f_41583_ : new ItemStack(remainder);
            }
        }
        if (be.lit() && canBurn) {
            if (++d[2] >= d[3]) {
                d[2] = 0;
                d[3] = recipe.m_43753_();
                ItemStack result = recipe.m_8043_();
                if (items[2].m_41619_()) items[2] = result;
                else items[2].m_41769_(result.m_41613_());
                items[0].m_41774_(1);
            }
        } else {
            d[2] = be.lit() ? 0 : Math.max(0, d[2] - 2);
        }
        if (wasLit != be.lit()) level.m_7731_(pos, state.m_61124_(AbstractFurnaceBlock.f_48684_, be.lit()), 3);
    }

    private boolean canBurn(ItemStack result) {
        ItemStack out = items[2];
        return !result.m_41619_() && (out.m_41619_() || ItemStack.m_150942_(out, result) && out.m_41613_() + result.m_41613_() <= out.m_41741_());
    }

    @Override public int m_6643_() { return 3; }
    @Override public ItemStack m_8020_(int slot) { return items[slot]; }

    // setItem: a different input restarts the cooking
    @Override
    public void m_6836_(int slot, ItemStack stack) {
        boolean same = ItemStack.m_150942_(stack, items[slot]);
        // Unlike the game, the stack is not cut down to the container's max stack size.
        items[slot] = stack;
        if (slot == 0 && !same) {
            AbstractCookingRecipe r = recipe();
            data[3] = r == null ? 200 : r.m_43753_();
            data[2] = 0;
        }
    }
}
