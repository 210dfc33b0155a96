// Stand-in for Minecraft's AbstractContainerMenu (net.minecraft.world.inventory): slots, the carried stack
// and the click rules (pick up / place / split, shift-move, number-key swap, drop outside).
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.Container;
import net.minecraft.world.entity.SlotAccess;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    public final List<Slot> f_38839_ = new ArrayList<>();
    public final int f_38840_;
    private final MenuType<?> menuType;
    private ItemStack carried = ItemStack.f_41583_;

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        f_38840_ = containerId;
    }

    public MenuType<?> m_6772_() { return menuType; }

    protected Slot m_38897_(Slot slot) {
        slot.f_40219_ = f_38839_.size();
        f_38839_.add(slot);
        return slot;
    }

    public ItemStack m_142621_() { return carried; }
    public void m_142503_(ItemStack stack) { carried = stack; }
    public abstract ItemStack m_7648_(Player player, int index);
    public abstract boolean m_6875_(Player player);
    /**
     * The body is empty here; vanilla's slotsChanged broadcasts the menu's changes to its
     * listeners.
     */
    public void m_6199_(Container container) {}

    // removed: the carried stack goes back to the player, or is dropped
    public void m_6877_(Player player) {
        if (!carried.m_41619_() && !player.m_150109_().m_36054_(carried)) player.m_36176_(carried, false);
        carried = ItemStack.f_41583_;
    }

    /**
     * This stub handles only SWAP, PICKUP and QUICK_MOVE clicks. Vanilla also handles THROW,
     * CLONE, PICKUP_ALL and QUICK_CRAFT (drag) clicks, which are silently ignored here.
     */
    public void m_150399_(int slotId, int button, ClickType type, Player player) {
        Inventory inv = player.m_150109_();
        if (type == ClickType.SWAP) {
            swap(f_38839_.get(slotId), inv, button, player);
        } else if ((type == ClickType.PICKUP || type == ClickType.QUICK_MOVE) && (button == 0 || button == 1)) {
            ClickAction action = button == 0 ? ClickAction.PRIMARY : ClickAction.SECONDARY;
            if (slotId == -999) {
                if (!carried.m_41619_()) player.m_36176_(action == ClickAction.PRIMARY ? carried.m_41620_(carried.m_41613_()) : carried.m_41620_(1), true);
            } else if (slotId < 0) {
                return;
            } else if (type == ClickType.QUICK_MOVE) {
                Slot slot = f_38839_.get(slotId);
                if (!slot.m_8010_(player)) return;
                ItemStack moved = m_7648_(player, slotId);
                while (!moved.m_41619_() && ItemStack.m_41656_(slot.m_7993_(), moved)) moved = m_7648_(player, slotId);
            } else {
                pickup(f_38839_.get(slotId), action, player);
            }
        }
    }

    private void pickup(Slot slot, ClickAction action, Player player) {
        ItemStack inSlot = slot.m_7993_();
        ItemStack held = carried;
        boolean primary = action == ClickAction.PRIMARY;
        // the carried item is asked first, then the slot's item (e.g. a rod taking tackle)
        if (held.m_150926_(slot, action, player) || inSlot.m_150932_(held, slot, action, player, SlotAccess.of(this::m_142621_, this::m_142503_))) return;
        if (inSlot.m_41619_()) {
            if (!held.m_41619_()) carried = slot.m_150656_(held, primary ? held.m_41613_() : 1);
        } else if (slot.m_8010_(player)) {
            if (held.m_41619_()) {
                ItemStack taken = slot.m_6201_(primary ? inSlot.m_41613_() : (inSlot.m_41613_() + 1) / 2);
                if (slot.m_7993_().m_41619_()) slot.m_5852_(ItemStack.f_41583_);
                carried = taken;
                slot.m_142406_(player, taken);
            } else if (slot.m_5857_(held)) {
                if (ItemStack.m_150942_(inSlot, held)) carried = slot.m_150656_(held, primary ? held.m_41613_() : 1);
                else if (held.m_41613_() <= slot.m_5866_(held)) { carried = inSlot; slot.m_5852_(held); }
            } else if (ItemStack.m_150942_(inSlot, held)) {
                ItemStack taken = slot.m_6201_(Math.min(inSlot.m_41613_(), held.m_41741_() - held.m_41613_()));
                held.m_41769_(taken.m_41613_());
                slot.m_142406_(player, taken);
            }
        }
        slot.m_6654_();
    }

    // number keys 0-8 and 40 (off hand) swap the slot with that inventory slot
    private void swap(Slot slot, Inventory inv, int button, Player player) {
        ItemStack other = inv.m_8020_(button);
        ItemStack inSlot = slot.m_7993_();
        if (other.m_41619_() && inSlot.m_41619_()) return;
        if (other.m_41619_()) {
            if (!slot.m_8010_(player)) return;
            inv.m_6836_(button, inSlot);
            slot.m_5852_(ItemStack.f_41583_);
            slot.m_142406_(player, inSlot);
        } else if (inSlot.m_41619_() ? slot.m_5857_(other) : slot.m_8010_(player) && slot.m_5857_(other)) {
            int max = slot.m_5866_(other);
            if (other.m_41613_() > max) {
                slot.m_5852_(other.m_41620_(max));
                if (!inSlot.m_41619_() && !inv.m_36054_(inSlot)) player.m_36176_(inSlot, true);
            } else {
                inv.m_6836_(button, inSlot);
                slot.m_5852_(other);
            }
            if (!inSlot.m_41619_()) slot.m_142406_(player, inSlot);
        }
    }

    // moveItemStackTo: merges into matching stacks of [start, end), then fills the first empty slot that accepts it
    protected boolean m_38903_(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        for (int pass = 0; pass < 2 && !stack.m_41619_(); pass++) {
            if (pass == 0 && !stack.m_41753_()) continue;
            for (int k = start; k < end && !stack.m_41619_(); k++) {
                Slot slot = f_38839_.get(reverse ? start + end - 1 - k : k);
                ItemStack here = slot.m_7993_();
                if (pass == 0 && !here.m_41619_() && ItemStack.m_150942_(stack, here)) {
                    int n = Math.min(stack.m_41613_(), slot.m_5866_(here) - here.m_41613_());
                    if (n > 0) { stack.m_41774_(n); here.m_41769_(n); slot.m_6654_(); moved = true; }
                } else if (pass == 1 && here.m_41619_() && slot.m_5857_(stack)) {
                    slot.m_5852_(stack.m_41620_(slot.m_5866_(stack)));
                    return true;
                }
            }
        }
        return moved;
    }
}
