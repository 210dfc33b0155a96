// Stand-in for Minecraft's RecipeType (net.minecraft.world.item.crafting), registered in ForgeRegistries.RECIPE_TYPES.
package net.minecraft.world.item.crafting;

import net.minecraftforge.registries.ForgeRegistries;

/**
 * Only SMOKING is defined, unlike Minecraft's many recipe types.
 */
public interface RecipeType<T> {
    RecipeType<SmokingRecipe> f_44110_ = m_44119_("smoking");

    static <T> RecipeType<T> m_44119_(String id) {
        RecipeType<T> type = new RecipeType<>() {
            @Override public String toString() { return id; }
        };
        ForgeRegistries.RECIPE_TYPES.register(id, type);
        return type;
    }
}
