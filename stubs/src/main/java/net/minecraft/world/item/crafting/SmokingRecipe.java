// Stand-in for Minecraft's SmokingRecipe (net.minecraft.world.item.crafting).
package net.minecraft.world.item.crafting;

import net.minecraft.resources.ResourceLocation;
import java.util.function.Supplier;
import net.minecraft.world.item.ItemStack;

public class SmokingRecipe extends AbstractCookingRecipe {
    /**
     * Unlike Minecraft's constructor, this one takes no group or experience.
     */
    public SmokingRecipe(ResourceLocation id, Ingredient ingredient, Supplier<ItemStack> result, int cookingTime) {
        super(RecipeType.f_44110_, id, ingredient, result, cookingTime);
    }
}
