/*
 * Registers one armor item per armor slot for each fish set, and gives each set one ArmorMaterial
 * built from that set's own stats. register walks FishSet.all() and ArmorItem.Type.values() and
 * names each item setId_slot. It registers a GeoArmorItem when that path is a key in GEO_MODELS
 * and a plain ModArmorItem otherwise. The RegistryObjects are stored in PIECES, which piece() and
 * the creative tabs read, so register must run for a set before those lookups.
 */
package com.ixbetor.fishing.registry;

import com.ixbetor.fishing.sets.FishSet;
import com.ixbetor.fishing.sets.GeoArmorItem;
import com.ixbetor.fishing.sets.ModArmorItem;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public final class ModArmor {

    // Indexed by ArmorItem.Type ordinal: helmet, chestplate, leggings, boots.
    private static final int[] BASE_DURABILITY = {11, 16, 15, 13};
    /**
     * Protection is used as-is for every set, while durability is scaled per set in Material; both
     * arrays need one entry per ArmorItem.Type.
     */
    private static final int[] PROTECTION = {3, 8, 6, 3};

    /** Armor pieces rendered with a geo model, keyed by their item path (`fishSetId_slot`). */
    private static final Map<String, ResourceLocation> GEO_MODELS = Map.of(
            "coral_helmet", new ResourceLocation("yurussfishing", "armor/coral_helmet"));

    /**
     * Empty until register runs; each set's inner map is a HashMap, so its iteration order is not
     * the slot order.
     */
    public static final Map<FishSet, Map<ArmorItem.Type, RegistryObject<Item>>> PIECES = new EnumMap<>(FishSet.class);

    private ModArmor() {}

    static void register(DeferredRegister<Item> items) {
        for (FishSet set : FishSet.all()) {
            // One material instance is shared by all slots of the same set.
            ArmorMaterial material = new Material(set);
            Map<ArmorItem.Type, RegistryObject<Item>> pieces = new HashMap<>();
            for (ArmorItem.Type type : ArmorItem.Type.values()) {
                // The path must match a GEO_MODELS key exactly for the geo item to be chosen, as
                // with coral_helmet.
                String path = set.id() + "_" + type.m_266355_();
                ResourceLocation geo = GEO_MODELS.get(path);
                // Both branches register under the same path and differ only in the item class;
                // the supplier is not run until the deferred register fires.
                pieces.put(type, geo == null
                        ? items.register(path,
                                () -> new ModArmorItem(material, type, set,
                                        new Item.Properties().m_41497_(Rarity.RARE)))
                        : items.register(path, () -> new GeoArmorItem(material, type, set, geo,
                                new Item.Properties().m_41497_(Rarity.RARE))));
            }
            PIECES.put(set, pieces);
        }
    }

    public static Supplier<Item> piece(FishSet set, ArmorItem.Type type) {
        // PIECES.get returns null for a set that register has not filled, so the chained get then
        // throws NullPointerException.
        return PIECES.get(set).get(type);
    }

    private record Material(FishSet set) implements ArmorMaterial {
        @Override
        public int m_266425_(ArmorItem.Type type) {
            // Example: a helmet in a set with a durability multiplier of 10 gets 11 × 10 = 110.
            return BASE_DURABILITY[type.ordinal()] * set.durabilityMultiplier();
        }

        @Override
        public int m_7366_(ArmorItem.Type type) {
            return PROTECTION[type.ordinal()];
        }

        @Override
        public int m_6646_() {
            return 15;
        }

        @Override
        public SoundEvent m_7344_() {
            return SoundEvents.f_11680_;
        }

        @Override
        public Ingredient m_6230_() {
            // The repair ingredient is the set's component item; if it is missing from COMPONENTS
            // or not yet present, Ingredient.f_43901_ is returned instead of failing.
            RegistryObject<Item> component = ModItems.COMPONENTS.get(set.id());
            return component == null || !component.isPresent()
                    ? Ingredient.f_43901_ : Ingredient.m_43929_(component.get());
        }

        @Override
        public String m_6082_() {
            // Prefixing the mod id gives each set its own namespaced material name.
            return "yurussfishing:" + set.id();
        }

        @Override
        public float m_6651_() {
            return set.toughness();
        }

        @Override
        public float m_6649_() {
            return set.knockbackResistance();
        }
    }
}
