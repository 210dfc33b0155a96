package com.ixbetor.fishing.fishing.tackle;

import com.ixbetor.fishing.fishing.ModFishingRodItem;
import com.ixbetor.fishing.fishing.RodStats;
import com.ixbetor.fishing.fishing.RodTier;
import com.ixbetor.fishing.registry.ModMenus;

import net.minecraft.network.chat.Component;
import net.minecraft.world.Container;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

/**
 * The tackle menu. Four slots: bait, hook, reel and bobber colour.
 *
 * <p>The slots are loaded from the rod in hand when the menu opens and written back to it
 * whenever they change and when the menu closes.
 */
public class TackleMenu extends AbstractContainerMenu {

    public static final int SLOT_BAIT = 0;
    public static final int SLOT_HOOK = 1;
    public static final int SLOT_REEL = 2;
    public static final int SLOT_BOBBER = 3;
    public static final int TACKLE_SLOTS = 4;

    /** How many tackle slots the tier must open before each slot unlocks, indexed by slot. */
    private static final int[] REQUIRED_SLOTS = {0, 1, 2, 0};

    public static final int MAX_BAIT_ITEMS = 16;

    private static final int[] SLOT_X = {19, 59, 99, 139};
    private static final int SLOT_Y = 22;
    private static final int INVENTORY_TOP = 122;

    private final Player player;
    private final InteractionHand hand;
    private final RodTier tier;
    /** The hotbar slot the rod sits in when carried in the main hand; -1 for the off hand. */
    private final int lockedSlot;

    private final SimpleContainer tackle = new SimpleContainer(TACKLE_SLOTS);
    private boolean loading;

    /** The tackle menu for the rod held in {@code hand}. */
    public static MenuProvider provider(InteractionHand hand) {
        return new SimpleMenuProvider(
                (id, inv, p) -> new TackleMenu(id, inv, hand),
                Component.m_237115_("gui.yurussfishing.tackle.title")
        );
    }

    public TackleMenu(int containerId, Inventory inv, InteractionHand hand) {
        super(ModMenus.TACKLE.get(), containerId);
        this.player = inv.f_35978_;
        this.hand = hand;
        // A stack that is not a mod rod falls back to the willow tier's slot rules.
        this.tier = inv.f_35978_.m_21120_(hand).m_41720_() instanceof ModFishingRodItem fishingRod
                ? fishingRod.tier() : RodTier.WILLOW;
        // Only the main hand sits in an inventory slot that needs protecting; -1 matches no slot
        // index.
        this.lockedSlot = hand == InteractionHand.MAIN_HAND ? inv.f_35977_ : -1;

        load();

        for (int i = 0; i < TACKLE_SLOTS; i++) {
            m_38897_(new TackleSlot(i, SLOT_X[i], SLOT_Y));
        }
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                // Main inventory slots 9 to 35 sit in three rows 18 px apart, and the hotbar (0 to
                // 8) sits 58 px below the top row. Example: row 1, col 3 is index 21 at x 62, y
                // 140.
                m_38897_(new PlayerSlot(inv, col + row * 9 + 9, 8 + col * 18, INVENTORY_TOP + row * 18));
            }
        }
        for (int col = 0; col < 9; col++) {
            m_38897_(new PlayerSlot(inv, col, 8 + col * 18, INVENTORY_TOP + 58));
        }

        // Registered after load, so filling the slots on open does not write back to the rod.
        tackle.m_19164_(this::m_6199_);
    }

    public ItemStack rod() {
        return player.m_21120_(hand);
    }

    public RodTier tier() {
        return tier;
    }

    /** Effective stats of the rod with its current tackle. */
    public RodStats previewStats() {
        return TackleData.resolve(tier, rod());
    }

    /** Bites the rod's bait has left. */
    public int baitBites() {
        return TackleData.baitBites(rod());
    }

    /** Whether a slot is behind the required tier. */
    public boolean isSlotLocked(int slot) {
        // The tier's open slot count must reach the slot's entry in REQUIRED_SLOTS. Bait and
        // bobber need 0, so any tier with a non-negative count opens them.
        return slot >= 0 && slot < TACKLE_SLOTS && tier.tackleSlots() < REQUIRED_SLOTS[slot];
    }

    /** The tier a slot needs. */
    public static int requiredTier(int slot) {
        // Turns a required slot count into the tier shown to the player: 2 gives 4, 3 gives 8, and
        // 0 or 1 gives 1.
        return switch (REQUIRED_SLOTS[slot]) {
            case 2 -> 4;
            case 3 -> 8;
            default -> 1;
        };
    }

    // --- rod <-> menu ---------------------------------------------------------

    private void load() {
        ItemStack rod = rod();
        // Stops the change callback from saving a partly filled set. The finally block clears the
        // flag even if a set throws.
        loading = true;
        try {
            tackle.m_6836_(SLOT_BAIT, TackleData.baitStack(rod));
            tackle.m_6836_(SLOT_HOOK, stackOf(TackleData.itemOf(TackleData.hook(rod))));
            tackle.m_6836_(SLOT_REEL, stackOf(TackleData.itemOf(TackleData.reel(rod))));
            tackle.m_6836_(SLOT_BOBBER, stackOf(TackleData.bobberItem(TackleData.installedBobber(rod))));
        } finally {
            loading = false;
        }
    }

    private static ItemStack stackOf(@Nullable Item item) {
        return item == null ? ItemStack.f_41583_ : new ItemStack(item);
    }

    /** Writes the four slots to the rod, if a rod is still in hand. */
    private void save() {
        ItemStack rod = rod();
        // If the rod has left the hand, the slot contents are not written anywhere.
        if (!ModFishingRodItem.isRod(rod)) return;

        TackleData.setBaitStack(rod, tackle.m_8020_(SLOT_BAIT));
        TackleData.setHook(rod, TackleData.hookOf(tackle.m_8020_(SLOT_HOOK)));
        TackleData.setReel(rod, TackleData.reelOf(tackle.m_8020_(SLOT_REEL)));
        TackleData.setBobber(rod, TackleData.bobberOf(tackle.m_8020_(SLOT_BOBBER)));
    }

    @Override
    public void m_6199_(Container container) {
        // Only tackle slot changes are saved; changes to the player inventory go straight to the
        // parent.
        if (!loading && container == tackle) save();
        super.m_6199_(container);
    }

    @Override
    public void m_6877_(Player who) {
        // Saved again on close so the final slot state reaches the rod.
        save();
        super.m_6877_(who);
    }

    @Override
    public boolean m_6875_(Player who) {
        // Valid while the rod stays in hand and no line is cast.
        return ModFishingRodItem.isRod(who.m_21120_(hand)) && who.f_36083_ == null;
    }

    // --- the rod cannot be taken out of its own pockets ------------------

    @Override
    public void m_150399_(int slotId, int button, ClickType clickType, Player who) {
        // Number-key and off-hand swaps must not move the rod out of the hand it is held in.
        if (clickType == ClickType.SWAP
                && (button == lockedSlot || (button == 40 && hand == InteractionHand.OFF_HAND))) {
            // For swaps the button is the hotbar index, or 40 for the off hand. Refusing the one
            // that holds the rod keeps it in its hand.
            return;
        }
        // No click at all on the rod's own slot: a part on the cursor would otherwise reach the
        // rod (its item is offered the click first) behind the open box's back.
        if (slotId >= 0 && slotId < f_38839_.size() && f_38839_.get(slotId) instanceof PlayerSlot slot
                && slot.m_150661_() == lockedSlot) return;
        super.m_150399_(slotId, button, clickType, who);
    }

    @Override
    public ItemStack m_7648_(Player who, int index) {
        Slot slot = f_38839_.get(index);
        if (slot == null || !slot.m_6657_()) return ItemStack.f_41583_;
        ItemStack stack = slot.m_7993_();
        ItemStack original = stack.m_41777_();

        // Tackle slots empty into the player inventory range, and inventory stacks try the tackle
        // slots.
        if (index < TACKLE_SLOTS) {
            if (!m_38903_(stack, TACKLE_SLOTS, f_38839_.size(), true)) return ItemStack.f_41583_;
        } else {
            if (!moveIntoTackle(stack)) return ItemStack.f_41583_;
        }

        if (stack.m_41619_()) slot.m_5852_(ItemStack.f_41583_);
        else slot.m_6654_();
        return original;
    }

    /** Moves {@code stack} into the first tackle slot that accepts it, and only that one. */
    private boolean moveIntoTackle(ItemStack stack) {
        for (int i = 0; i < TACKLE_SLOTS; i++) {
            Slot slot = f_38839_.get(i);
            if (slot.m_5857_(stack)) {
                // Limited to slot i so the stack goes only where it was accepted and never spills
                // into another tackle slot.
                return m_38903_(stack, i, i + 1, false);
            }
        }
        return false;
    }

    // --- slots ----------------------------------------------------------------

    /** The four tackle slots, each accepting only its own kind of part. */
    private class TackleSlot extends Slot {
        private final int kind;

        TackleSlot(int kind, int x, int y) {
            super(TackleMenu.this.tackle, kind, x, y);
            this.kind = kind;
        }

        @Override
        public boolean m_5857_(ItemStack stack) {
            if (isSlotLocked(kind)) return false;
            return switch (kind) {
                case SLOT_BAIT -> TackleData.baitOf(stack) != BaitType.NONE;
                case SLOT_HOOK -> TackleData.hookOf(stack) != HookType.NONE;
                case SLOT_REEL -> TackleData.reelOf(stack) != ReelType.NONE;
                case SLOT_BOBBER -> !TackleData.bobberOf(stack).isEmpty();
                default -> false;
            };
        }

        @Override
        public int m_6641_() {
            // Bait holds up to 16 items; every other part holds one.
            return kind == SLOT_BAIT ? MAX_BAIT_ITEMS : 1;
        }

        @Override
        public int m_5866_(ItemStack stack) {
            // Also capped by the item's own max stack size.
            return Math.min(m_6641_(), stack.m_41741_());
        }
    }

    /** Player inventory slots; the hotbar slot holding the rod cannot be picked up. */
    private class PlayerSlot extends Slot {
        PlayerSlot(Inventory inv, int index, int x, int y) {
            super(inv, index, x, y);
        }

        @Override
        public boolean m_8010_(Player who) {
            // The rod's hotbar slot cannot be picked up. With the off hand, lockedSlot is -1, so
            // every slot is free.
            return m_150661_() != lockedSlot && super.m_8010_(who);
        }
    }
}
