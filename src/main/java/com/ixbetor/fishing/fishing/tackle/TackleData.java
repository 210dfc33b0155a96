package com.ixbetor.fishing.fishing.tackle;

import com.ixbetor.fishing.fishing.RodStats;
import com.ixbetor.fishing.fishing.RodTier;
import com.ixbetor.fishing.registry.ModItems;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import org.jetbrains.annotations.Nullable;

/**
 * The tackle half of {@link com.ixbetor.fishing.fishing.RodStats}: which bait, hook, reel
 * and bobber are mounted on a rod and how much of the bait is left.
 *
 * <p>Every part is an ordinary item ({@link com.ixbetor.fishing.registry.ModItems#BAITS} /
 * {@code HOOKS} / {@code REELS} / {@code BOBBERS}). The state is stored on the rod under
 * {@link #TAG}.
 *
 * <p>The stats math lives in {@link #resolve}, folding the parts into the rod's base profile.
 */
public final class TackleData {
    /**
     * Reads never convert legacy data to this key on their own; the conversion runs through tag()
     * and orCreate() on every access.
     */
    public static final String TAG = "yurussfishing:tackle";

    private static final String KEY_BAIT = "bait";
    private static final String KEY_BAIT_ITEMS = "bait_items";
    private static final String KEY_BAIT_CHARGE = "bait_charge";
    /** The old single-number bait count, converted on read. */
    private static final String KEY_LEGACY_COUNT = "bait_count";
    private static final String KEY_HOOK = "hook";
    private static final String KEY_REEL = "reel";
    private static final String KEY_BOBBER = "bobber";

    /** Bobber colour reported when none is installed. */
    public static final String DEFAULT_BOBBER = "classic";

    private TackleData() {}

    // --- read --------------------------------------------------------------

    @Nullable
    private static CompoundTag tag(ItemStack stack) {
        // Null when the rod carries no tackle state, and callers then report empty values.
        CompoundTag root = stack.m_41783_();
        if (root == null || !root.m_128441_(TAG)) return null;
        CompoundTag tag = root.m_128469_(TAG);
        migrate(tag);
        return tag;
    }

    private static CompoundTag orCreate(ItemStack stack) {
        // This is the write path. It makes sure the tackle tag exists, then converts old data
        // before any field is written.
        CompoundTag tag = stack.m_41698_(TAG);
        migrate(tag);
        return tag;
    }

    /**
     * Rescales an old single-number bait count into whole items and the charge left in the
     * item being eaten. The old field is removed afterwards.
     */
    private static void migrate(CompoundTag tag) {
        // This runs on every access. Once the old key is removed, the check returns at once, so
        // data is never converted twice.
        if (!tag.m_128441_(KEY_LEGACY_COUNT)) return;
        int legacy = tag.m_128451_(KEY_LEGACY_COUNT);
        tag.m_128473_(KEY_LEGACY_COUNT);
        BaitType bait = BaitType.byId(tag.m_128461_(KEY_BAIT));
        // Unknown bait or nothing left: drop every bait key so no half-set bait state survives the
        // conversion.
        if (bait == BaitType.NONE || legacy <= 0) {
            clearBait(tag);
            return;
        }
        // A bait reporting zero or fewer charges counts as one per item, so the division cannot
        // fail. Example: 23 old bites of a 10-charge bait become 2 whole items with 3 bites left
        // in the open one.
        int perItem = Math.max(1, bait.charges());
        tag.m_128405_(KEY_BAIT_ITEMS, legacy / perItem);
        tag.m_128405_(KEY_BAIT_CHARGE, legacy % perItem);
    }

    private static void clearBait(CompoundTag tag) {
        tag.m_128473_(KEY_BAIT);
        tag.m_128473_(KEY_BAIT_ITEMS);
        tag.m_128473_(KEY_BAIT_CHARGE);
    }

    public static String baitId(ItemStack rod) {
        CompoundTag tag = tag(rod);
        return tag == null ? "" : tag.m_128461_(KEY_BAIT);
    }

    /** Whole bait items on the rod. */
    public static int baitItems(ItemStack rod) {
        CompoundTag tag = tag(rod);
        return tag == null ? 0 : tag.m_128451_(KEY_BAIT_ITEMS);
    }

    /** Bites left in the item being eaten. */
    public static int baitCharge(ItemStack rod) {
        CompoundTag tag = tag(rod);
        return tag == null ? 0 : tag.m_128451_(KEY_BAIT_CHARGE);
    }

    /** Total bites left, across every item on the rod. */
    public static int baitBites(ItemStack rod) {
        CompoundTag tag = tag(rod);
        if (tag == null) return 0;
        BaitType bait = BaitType.byId(tag.m_128461_(KEY_BAIT));
        if (bait == BaitType.NONE) return 0;
        // Open item plus whole items. With a 5-charge bait, 4 left in the open item and 1 whole
        // item give 9.
        return tag.m_128451_(KEY_BAIT_CHARGE) + tag.m_128451_(KEY_BAIT_ITEMS) * bait.charges();
    }

    /** Whether the rod has bait to catch with. */
    public static boolean hasBait(ItemStack rod) {
        return baitBites(rod) > 0;
    }

    /** The bait item loaded on the rod, as a stack the GUI can show in its slot. */
    public static ItemStack baitStack(ItemStack rod) {
        CompoundTag tag = tag(rod);
        if (tag == null) return ItemStack.f_41583_;
        BaitType bait = BaitType.byId(tag.m_128461_(KEY_BAIT));
        int items = tag.m_128451_(KEY_BAIT_ITEMS);
        // A partly eaten item with no whole items shows an empty slot even though bites remain.
        if (bait == BaitType.NONE || items <= 0) return ItemStack.f_41583_;
        Item item = itemOf(bait);
        // Empty when the bait kind has no registered item.
        return item == null ? ItemStack.f_41583_ : new ItemStack(item, items);
    }

    /**
     * Sets the bait from the GUI's bait slot. Emptying the slot keeps the charge of a partly
     * eaten item; a different kind of bait starts with no charge.
     */
    public static void setBaitStack(ItemStack rod, ItemStack slotStack) {
        CompoundTag tag = orCreate(rod);
        BaitType bait = slotStack.m_41619_() ? BaitType.NONE : baitOf(slotStack);
        if (bait == BaitType.NONE) {
            // With no partly eaten item left, or no bait kind recorded, nothing is worth keeping.
            // Otherwise only the whole items go, and the open item keeps its kind and bites.
            if (tag.m_128451_(KEY_BAIT_CHARGE) <= 0 || tag.m_128461_(KEY_BAIT).isEmpty()) {
                clearBait(tag);
            } else {
                tag.m_128405_(KEY_BAIT_ITEMS, 0);
            }
            return;
        }
        // A new kind discards the open item's charge, since those bites belong to the old bait.
        if (!bait.id().equals(tag.m_128461_(KEY_BAIT))) {
            tag.m_128359_(KEY_BAIT, bait.id());
            tag.m_128405_(KEY_BAIT_CHARGE, 0);
        }
        // The count is taken from the slot as it stands; the menu's bait slot caps it.
        tag.m_128405_(KEY_BAIT_ITEMS, slotStack.m_41613_());
    }

    /**
     * Loads whole items into the rod, up to {@code limit} items. Loading a different kind
     * replaces the old one.
     *
     * @return How many were accepted.
     */
    public static int addBaitItems(ItemStack rod, BaitType bait, int count, int limit) {
        if (bait == BaitType.NONE || count <= 0) return 0;
        CompoundTag tag = orCreate(rod);
        boolean sameBait = bait.id().equals(tag.m_128461_(KEY_BAIT));
        // A different bait counts as empty here, so the old bait is replaced only when at least
        // one item fits. Example: limit 16, 12 of the same bait loaded, count 10 returns 4.
        int current = sameBait ? tag.m_128451_(KEY_BAIT_ITEMS) : 0;
        int fits = Math.max(0, limit - current);
        int added = Math.min(count, fits);
        if (added <= 0) return 0;
        if (!sameBait) {
            tag.m_128359_(KEY_BAIT, bait.id());
            tag.m_128405_(KEY_BAIT_CHARGE, 0);
        }
        tag.m_128405_(KEY_BAIT_ITEMS, current + added);
        return added;
    }

    /**
     * Spends one bite: the item being eaten goes first, and a fresh one only opens when it
     * runs dry. False when there is no bait left.
     */
    public static boolean consumeBait(ItemStack rod) {
        CompoundTag tag = tag(rod);
        if (tag == null) return false;
        BaitType bait = BaitType.byId(tag.m_128461_(KEY_BAIT));
        if (bait == BaitType.NONE) return false;

        int charge = tag.m_128451_(KEY_BAIT_CHARGE);
        // The open item is exhausted: move one whole item into charge before spending.
        if (charge <= 0) {
            int items = tag.m_128451_(KEY_BAIT_ITEMS);
            if (items <= 0) {
                clearBait(tag);
                return false;
            }
            tag.m_128405_(KEY_BAIT_ITEMS, items - 1);
            charge = bait.charges();
        }
        charge -= 1;
        tag.m_128405_(KEY_BAIT_CHARGE, charge);
        // The last bite is gone, so the kind is cleared too. Example with 3 charges and 1 item:
        // the first call leaves 0 items and 2 bites, and the third call clears everything.
        if (charge <= 0 && tag.m_128451_(KEY_BAIT_ITEMS) <= 0) clearBait(tag);
        return true;
    }

    public static HookType hook(ItemStack rod) {
        CompoundTag tag = tag(rod);
        return tag == null ? HookType.NONE : HookType.byId(tag.m_128461_(KEY_HOOK));
    }

    public static void setHook(ItemStack rod, HookType hook) {
        CompoundTag tag = orCreate(rod);
        if (hook == HookType.NONE) tag.m_128473_(KEY_HOOK);
        else tag.m_128359_(KEY_HOOK, hook.id());
    }

    public static ReelType reel(ItemStack rod) {
        CompoundTag tag = tag(rod);
        return tag == null ? ReelType.NONE : ReelType.byId(tag.m_128461_(KEY_REEL));
    }

    public static void setReel(ItemStack rod, ReelType reel) {
        CompoundTag tag = orCreate(rod);
        if (reel == ReelType.NONE) tag.m_128473_(KEY_REEL);
        else tag.m_128359_(KEY_REEL, reel.id());
    }

    /** Installed bobber colour, or {@code ""} when none is installed. */
    public static String installedBobber(ItemStack rod) {
        CompoundTag tag = tag(rod);
        return tag == null ? "" : tag.m_128461_(KEY_BOBBER);
    }

    /** Colour id of the installed bobber — {@code classic} when none is installed. */
    public static String bobberId(ItemStack rod) {
        String id = installedBobber(rod);
        return id.isEmpty() ? DEFAULT_BOBBER : id;
    }

    /** Installs a colour; a null or empty id clears the tag. */
    public static void setBobber(ItemStack rod, String bobberId) {
        CompoundTag tag = orCreate(rod);
        if (bobberId == null || bobberId.isEmpty()) tag.m_128473_(KEY_BOBBER);
        else tag.m_128359_(KEY_BOBBER, bobberId);
    }

    // --- stack <-> part ----------------------------------------------------

    /** The registry path of {@code stack} — the part's id — or {@code ""} for an empty one. */
    public static String pathOf(ItemStack stack) {
        if (stack.m_41619_()) return "";
        // Only the path is kept, so items from any namespace with the same path map to the same
        // part.
        ResourceLocation key = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
        return key == null ? "" : key.m_135815_();
    }

    public static BaitType baitOf(ItemStack stack) {
        return BaitType.byId(pathOf(stack));
    }

    public static HookType hookOf(ItemStack stack) {
        return HookType.byId(pathOf(stack));
    }

    public static ReelType reelOf(ItemStack stack) {
        return ReelType.byId(pathOf(stack));
    }

    /** Colour id of a bobber stack, or {@code ""} when the stack is not a bobber. */
    public static String bobberOf(ItemStack stack) {
        String path = pathOf(stack);
        // The bobber_ prefix is stripped, and the rest is the colour id stored on the rod.
        return path.startsWith("bobber_") ? path.substring("bobber_".length()) : "";
    }

    // --- part -> stack -----------------------------------------------------

    @Nullable
    public static Item itemOf(BaitType bait) {
        RegistryObject<Item> item = ModItems.BAITS.get(bait);
        return item == null || !item.isPresent() ? null : item.get();
    }

    @Nullable
    public static Item itemOf(HookType hook) {
        RegistryObject<Item> item = ModItems.HOOKS.get(hook);
        return item == null || !item.isPresent() ? null : item.get();
    }

    @Nullable
    public static Item itemOf(ReelType reel) {
        RegistryObject<Item> item = ModItems.REELS.get(reel);
        return item == null || !item.isPresent() ? null : item.get();
    }

    @Nullable
    public static Item bobberItem(String colour) {
        RegistryObject<Item> item = ModItems.BOBBERS.get(colour);
        return item == null || !item.isPresent() ? null : item.get();
    }

    // --- resolve -----------------------------------------------------------

    /**
     * Folds the tier profile and every installed part into the effective stats.
     *
     * <p>Without bait the wait multiplier is raised by a factor of {@code 1.15}.
     */
    public static RodStats resolve(RodTier tier, ItemStack rod) {
        RodStats base = tier.baseStats();
        HookType hook = hook(rod);
        ReelType reel = reel(rod);
        BaitType bait = BaitType.byId(baitId(rod));
        // Bait counts only while bites remain; a recorded kind with zero bites gives no bonuses.
        boolean hasBait = bait != BaitType.NONE && baitBites(rod) > 0;

        // Only the reel adds line strength; the reel and hook each scale speed.
        int line = base.lineStrength() + reel.lineBonus();
        float zone = base.zoneBonus() + hook.zoneBonus() + (hasBait ? bait.zoneBonus() : 0.0F);
        float speed = base.speedMultiplier() * hook.speedMultiplier() * reel.speedMultiplier();
        int luck = base.luck() + hook.luckBonus() + (hasBait ? bait.luckBonus() : 0);
        // Without bait the wait stretches by 1.15, so a base of 1.0 becomes 1.15. Loaded bait
        // replaces this with its own multiplier.
        float wait = base.waitTimeMultiplier() * (hasBait ? bait.waitMultiplier() : 1.15F);
        float fragment = base.fragmentBonus() + hook.fragmentBonus();
        float doubleCatch = base.doubleCatchChance() + hook.doubleCatchBonus();

        // The proof flags and teleport catch come from the tier alone. The bait id is empty unless
        // usable bait is loaded.
        return new RodStats(
                base.tier(), line, zone, speed, luck, wait,
                fragment, doubleCatch,
                base.lavaProof(), base.iceProof(), base.teleportCatch(),
                hasBait ? bait.id() : ""
        );
    }
}
