/*
 * Registers every item the mod owns and keeps lookup maps to them: tackle by enum, bobbers by
 * colour, fragments and components by set id, and raw and cooked fish by species id. register
 * fills the maps and calls ModArmor.register on the same ITEMS register, then attaches ITEMS to
 * the mod bus. Registry objects only resolve later, so rebuildFishIndex turns the FishData species
 * list into index-based arrays. rawFor, cookedFor and stackFor read those arrays, and until the
 * rebuild runs the arrays are empty and every lookup returns null.
 */
package com.ixbetor.fishing.registry;

import com.ixbetor.fishing.IxbetorFishing;
import com.ixbetor.fishing.fish.FishData;
import com.ixbetor.fishing.fish.FishItem;
import com.ixbetor.fishing.fish.FishSpecies;
import com.ixbetor.fishing.fishing.ModFishingRodItem;
import com.ixbetor.fishing.fishing.RodTier;
import com.ixbetor.fishing.fishing.tackle.BaitType;
import com.ixbetor.fishing.fishing.tackle.HookType;
import com.ixbetor.fishing.fishing.tackle.ReelType;
import com.ixbetor.fishing.fishing.tackle.TackleItem;
import com.ixbetor.fishing.item.DescribedItem;
import com.ixbetor.fishing.journal.JournalItem;
import com.ixbetor.fishing.sets.FishSet;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import org.jetbrains.annotations.Nullable;

public final class ModItems {

    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, "yurussfishing");

    public static final RegistryObject<Item> JOURNAL = ITEMS.register("fisherman_journal",
            () -> new JournalItem(new Item.Properties().m_41487_(1)));

    public static final Map<RodTier, RegistryObject<Item>> RODS = new EnumMap<>(RodTier.class);
    public static final Map<BaitType, RegistryObject<Item>> BAITS = new EnumMap<>(BaitType.class);
    public static final Map<HookType, RegistryObject<Item>> HOOKS = new EnumMap<>(HookType.class);
    public static final Map<ReelType, RegistryObject<Item>> REELS = new EnumMap<>(ReelType.class);
    /** Bobber colour ids; index in this array is the bobber colour index. */
    public static final String[] BOBBER_COLOURS = {
            "classic", "red", "orange", "yellow", "lime", "green", "teal", "cyan",
            "sky", "blue", "indigo", "violet", "magenta", "pink", "peach", "cream",
            "grey", "charcoal", "gold", "pearl"
    };
    /**
     * Keyed by the colour id; each item's path is bobber_ followed by the colour.
     */
    public static final Map<String, RegistryObject<Item>> BOBBERS = new HashMap<>();

    /**
     * Linear search; an unknown or null colour returns 0, the same as classic, so a miss cannot be
     * told apart from classic.
     */
    public static int bobberIndex(String colour) {
        for (int i = 0; i < BOBBER_COLOURS.length; i++) {
            if (BOBBER_COLOURS[i].equals(colour)) {
                return i;
            }
        }
        return 0;
    }
    public static final Map<String, RegistryObject<Item>> FRAGMENTS = new HashMap<>();
    public static final Map<String, RegistryObject<Item>> COMPONENTS = new HashMap<>();

    private static final Map<String, RegistryObject<Item>> RAW_FISH = new HashMap<>();
    private static final Map<String, RegistryObject<Item>> COOKED_FISH = new HashMap<>();

    /** Rebuilt by rebuildFishIndex; a species without a registered item resolves to null and can not be caught. */
    private static volatile Item[] rawByIndex = new Item[0];
    /**
     * Replaced as whole arrays; readers copy the reference once and then index that copy, so a
     * single lookup never sees an array while it is being filled.
     */
    private static volatile Item[] cookedByIndex = new Item[0];

    private ModItems() {}

    public static void register(IEventBus modBus) {
        for (RodTier tier : RodTier.all()) {
            RODS.put(tier, ITEMS.register(tier.itemPath(), () -> new ModFishingRodItem(tier)));
        }
        for (BaitType bait : BaitType.all()) {
            // NONE gets no item, so BAITS has no NONE key and looking it up returns null; hooks
            // and reels follow the same rule.
            if (bait != BaitType.NONE) {
                BAITS.put(bait, ITEMS.register(bait.id(),
                        () -> new TackleItem(new Item.Properties(),
                                TackleItem.Kind.BAIT, bait.id())));
            }
        }
        for (HookType hook : HookType.all()) {
            if (hook != HookType.NONE) {
                HOOKS.put(hook, ITEMS.register(hook.id(),
                        () -> new TackleItem(new Item.Properties().m_41487_(16),
                                TackleItem.Kind.HOOK, hook.id())));
            }
        }
        for (ReelType reel : ReelType.all()) {
            if (reel != ReelType.NONE) {
                REELS.put(reel, ITEMS.register(reel.id(),
                        () -> new TackleItem(new Item.Properties().m_41487_(16),
                                TackleItem.Kind.REEL, reel.id())));
            }
        }
        for (String colour : BOBBER_COLOURS) {
            BOBBERS.put(colour, ITEMS.register("bobber_" + colour, () ->
                    new TackleItem(new Item.Properties().m_41487_(16), TackleItem.Kind.BOBBER, "bobber_" + colour)));
        }
        for (FishSet set : FishSet.all()) {
            // Fragments are uncommon and components are rare.
            FRAGMENTS.put(set.id(), ITEMS.register(set.fragmentItemPath(),
                    () -> new DescribedItem(new Item.Properties().m_41497_(Rarity.UNCOMMON))));
            COMPONENTS.put(set.id(), ITEMS.register(set.componentItemPath(),
                    () -> new DescribedItem(new Item.Properties().m_41497_(Rarity.RARE))));
        }
        // Fish come before armor, and ModArmor.register adds its pieces to this same ITEMS
        // register before it is attached below.
        registerFish();
        ModArmor.register(ITEMS);
        ITEMS.register(modBus);
    }

    private static void registerFish() {
        String[] ids = GeneratedFish.IDS;
        // COOKABLE is read at the same index as IDS, so it must be at least as long as IDS.
        boolean[] cookable = GeneratedFish.COOKABLE;
        for (int i = 0; i < ids.length; i++) {
            String id = ids[i];
            boolean edible = cookable[i];
            RAW_FISH.put(id, ITEMS.register("fish_" + id,
                    () -> new FishItem(rawProperties(edible), id, false)));
            // Only cookable species get a cooked item; the raw item of a non-cookable species also
            // has no food properties.
            if (edible) {
                COOKED_FISH.put(id, ITEMS.register("cooked_fish_" + id,
                        () -> new FishItem(cookedProperties(), id, true)));
            }
        }
    }

    private static Item.Properties rawProperties(boolean edible) {
        Item.Properties properties = new Item.Properties();
        // Edible raw fish gets the builder values 1 and 0.1F, against 5 and 0.6F for cooked fish.
        return edible ? properties.m_41489_(new FoodProperties.Builder()
                .m_38760_(1).m_38758_(0.1F).m_38766_().m_38767_()) : properties;
    }

    private static Item.Properties cookedProperties() {
        return new Item.Properties().m_41489_(new FoodProperties.Builder()
                .m_38760_(5).m_38758_(0.6F).m_38767_());
    }

    /** Recomputes the species-index lookup arrays from the species in FishData. */
    public static void rebuildFishIndex() {
        // The array index here is the species index that rawFor and cookedFor use, so the species
        // order in FishData decides which item index i returns.
        FishSpecies[] species = FishData.rawArray();
        Item[] raw = new Item[species.length];
        Item[] cooked = new Item[species.length];
        List<String> missing = new ArrayList<>();
        for (int i = 0; i < species.length; i++) {
            String id = species[i].id();
            RegistryObject<Item> rawItem = RAW_FISH.get(id);
            // A species without a raw item is skipped entirely, which leaves cooked[i] null even
            // if a cooked item exists.
            if (rawItem == null || !rawItem.isPresent()) {
                missing.add(id);
                continue;
            }
            raw[i] = rawItem.get();
            RegistryObject<Item> cookedItem = COOKED_FISH.get(id);
            // Null for species that are not cookable, since they have no COOKED_FISH entry.
            cooked[i] = cookedItem == null || !cookedItem.isPresent() ? null : cookedItem.get();
        }
        // Both arrays are built locally and swapped in only after the loop, so readers never see a
        // half-filled array.
        rawByIndex = raw;
        cookedByIndex = cooked;
        if (!missing.isEmpty()) {
            IxbetorFishing.LOGGER.warn("{} species have no registered item and cannot be caught: {}",
                    missing.size(), missing.size() > 10 ? missing.subList(0, 10) + "..." : missing);
        }
    }

    @Nullable
    public static Item rawFor(int speciesIndex) {
        Item[] arr = rawByIndex;
        // Negative or too-large indices return null, and so does any index before the first
        // rebuild, while the array is still empty.
        return speciesIndex < 0 || speciesIndex >= arr.length ? null : arr[speciesIndex];
    }

    @Nullable
    public static Item cookedFor(int speciesIndex) {
        Item[] arr = cookedByIndex;
        return speciesIndex < 0 || speciesIndex >= arr.length ? null : arr[speciesIndex];
    }

    public static ItemStack stackFor(int speciesIndex) {
        Item item = rawFor(speciesIndex);
        // Returns the empty stack rather than null, so callers can test the result with the empty
        // check, as the FISH tab icon does.
        return item == null ? ItemStack.f_41583_ : new ItemStack(item);
    }
}
