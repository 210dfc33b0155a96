// Stand-in for Minecraft's AbstractCookingRecipe (net.minecraft.world.item.crafting): one ingredient cooked
// into a result (made when asked, so it may name an item registered later) in a number of ticks.
package net.minecraft.world.item.crafting;

import net.minecraft.resources.ResourceLocation;
import java.util.function.Supplier;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractCookingRecipe {
    private final RecipeType<?> type;
    private final ResourceLocation id;
    private final Ingredient ingredient;
    private final Supplier<ItemStack> result;
    private final int cookingTime;

    protected AbstractCookingRecipe(RecipeType<?> type, ResourceLocation id, Ingredient ingredient, Supplier<ItemStack> result, int cookingTime) {
        this.type = type;
        this.id = id;
        this.ingredient = ingredient;
        this.result = result;
        this.cookingTime = cookingTime;
    }

    public RecipeType<?> m_6671_() { return type; }
    public Ingredient ingredient() { return ingredient; }
    public ItemStack m_8043_() { return result.get(); }
    public int m_43753_() { return cookingTime; }
}
