// Stand-in for Minecraft's Ingredient (net.minecraft.world.item.crafting): accepted items, or item ids
// (from recipe JSON) looked up when tested; "tag" entries match nothing here.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonElement;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.registries.ForgeRegistries;

public class Ingredient implements Predicate<ItemStack> {
    public static final Ingredient f_43901_ = new Ingredient(List.of());
    private final List<Object> values;

    private Ingredient(List<Object> values) { this.values = values; }

    public static Ingredient m_43929_(ItemLike... items) {
        List<Object> list = new ArrayList<>();
        for (ItemLike i : items) list.add(i.m_5456_());
        return new Ingredient(list);
    }

    public static Ingredient m_43917_(JsonElement json) {
        List<Object> ids = new ArrayList<>();
        for (JsonElement e : json.isJsonArray() ? json.getAsJsonArray().asList() : List.of(json)) {
            // Entries without an "item" key, tags included, are skipped here, whereas Minecraft
            // matches tags and rejects any other entry.
            if (e.getAsJsonObject().has("item")) ids.add(new ResourceLocation(e.getAsJsonObject().get("item").getAsString()));
        }
        return new Ingredient(ids);
    }

    @Override
    public boolean test(ItemStack stack) {
        // Unlike Minecraft, where an empty ingredient accepts an empty stack, an empty ingredient
        // here fails every stack.
        for (Object v : values) {
            if (!stack.m_41619_() && stack.m_41720_() == (v instanceof ResourceLocation id ? ForgeRegistries.ITEMS.getValue(id) : v)) return true;
        }
        return false;
    }

}
