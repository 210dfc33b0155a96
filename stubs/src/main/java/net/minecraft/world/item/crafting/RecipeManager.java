// Stand-in for Minecraft's RecipeManager (net.minecraft.world.item.crafting): the smoking recipes
// (type minecraft:smoking) from data/<ns>/recipes/*.json on the classpath, read on first use.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public final class RecipeManager {
    private static List<AbstractCookingRecipe> recipes;

    private RecipeManager() {}

    public static synchronized List<AbstractCookingRecipe> all() {
        if (recipes == null) {
            recipes = new ArrayList<>();
            ResourceManager.classpath().m_214159_("recipes", id -> id.m_135815_().endsWith(".json")).forEach(RecipeManager::read);
        }
        return recipes;
    }

    public static synchronized void reload() { recipes = null; }

    // the recipe of this type whose ingredient takes the stack, or null
    public static AbstractCookingRecipe find(RecipeType<?> type, ItemStack input) {
        for (AbstractCookingRecipe r : all()) if (r.m_6671_() == type && r.ingredient().test(input)) return r;
        return null;
    }

    private static void read(ResourceLocation file, Resource res) {
        try (var reader = res.m_215508_()) {
            JsonObject o = JsonParser.parseReader(reader).getAsJsonObject();
            // Only minecraft:smoking recipes are kept, while Minecraft's manager loads every
            // recipe type.
            if (!"minecraft:smoking".equals(o.get("type").getAsString())) return;
            JsonElement r = o.get("result");
            String resultId = r.isJsonObject() ? r.getAsJsonObject().get("item").getAsString() : r.getAsString();
            String path = file.m_135815_();
            ResourceLocation id = new ResourceLocation(file.m_135827_(), path.substring("recipes/".length(), path.length() - 5));
            int time = o.has("cookingtime") ? o.get("cookingtime").getAsInt() : 100;
            // The "experience" field is not read here, unlike in Minecraft.
            recipes.add(new SmokingRecipe(id, Ingredient.m_43917_(o.get("ingredient")), () -> new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation(resultId))), time));
        } catch (Exception e) {
            org.slf4j.LoggerFactory.getLogger("RecipeManager").error("Couldn't read recipe {}: {}", file, e.toString());
        }
    }
}
