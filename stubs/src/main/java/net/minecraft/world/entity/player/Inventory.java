// Stand-in for Minecraft's Inventory (net.minecraft.world.entity.player): 36 main slots (0-8 the
// hotbar), 4 armour slots and the off hand, as one Container of 41 slots (36-39 armour, 40 off hand).
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
    public static final int INVENTORY_SIZE = 36;
    public static final int SLOT_OFFHAND = 40;

    /** items, armor, offhand */
    public final ItemStack[] f_35974_ = filled(36);
    public final ItemStack[] f_35975_ = filled(4);
    public final ItemStack[] f_35976_ = filled(1);
    /** selected */
    public int f_35977_;
    /** player */
    public final Player f_35978_;
    private int timesChanged;

    public Inventory(Player player) {
        this.f_35978_ = player;
    }

    private static ItemStack[] filled(int n) {
        ItemStack[] a = new ItemStack[n];
        Arrays.fill(a, ItemStack.f_41583_);
        return a;
    }

    private ItemStack[] compartment(int slot) {
        return slot < 36 ? f_35974_ : slot < 40 ? f_35975_ : f_35976_;
    }

    private int offset(int slot) {
        return slot < 36 ? slot : slot < 40 ? slot - 36 : slot - 40;
    }

    /** getSelected */
    public ItemStack m_36056_() { return isHotbarSlot(f_35977_) ? f_35974_[f_35977_] : ItemStack.f_41583_; }

    /** isHotbarSlot */
    public static boolean isHotbarSlot(int slot) { return slot >= 0 && slot < 9; }


    /** getFreeSlot */
    public int m_36050_() {
        for (int i = 0; i < f_35974_.length; i++) if (f_35974_[i].m_41619_()) return i;
        return -1;
    }


    /** getSlotWithRemainingSpace: the selected slot, the off hand, then the main slots in order. */
    public int m_36051_(ItemStack stack) {
        if (hasRemainingSpaceForItem(m_8020_(f_35977_), stack)) return f_35977_;
        if (hasRemainingSpaceForItem(m_8020_(SLOT_OFFHAND), stack)) return SLOT_OFFHAND;
        for (int i = 0; i < f_35974_.length; i++) {
            if (hasRemainingSpaceForItem(f_35974_[i], stack)) return i;
        }
        return -1;
    }

    private boolean hasRemainingSpaceForItem(ItemStack in, ItemStack stack) {
        return !in.m_41619_() && ItemStack.m_150942_(in, stack) && in.m_41753_()
                && in.m_41613_() < in.m_41741_() && in.m_41613_() < m_6893_();
    }

    /** add: merges the stack into matching stacks, then into free slots; the stack shrinks by what
     * went in. True when the last pass took something (so a stack that only partly fits reads false). */
    public boolean m_36054_(ItemStack stack) { return m_36040_(-1, stack); }

    /** add(slot, stack) */
    public boolean m_36040_(int slot, ItemStack stack) {
        if (stack.m_41619_()) return false;
        if (stack.m_41768_()) {
            if (slot == -1) slot = m_36050_();
            if (slot >= 0) {
                // Minecraft also gives the placed stack a pop-in animation time; this stub does
                // not.
                f_35974_[slot] = stack.m_41777_();
                stack.m_41764_(0);
                setChangedInternal();
                return true;
            }
            // Minecraft empties the stack and returns true here for a creative player; this stub
            // has no creative case.
            return false;
        }
        int before;
        do {
            before = stack.m_41613_();
            if (slot == -1) stack.m_41764_(addResource(stack));
            else stack.m_41764_(addResource(slot, stack));
        } while (!stack.m_41619_() && stack.m_41613_() < before);
        // When nothing fitted, Minecraft clears the stack and returns true for a creative player;
        // this stub does not.
        return stack.m_41613_() < before;
    }

    private int addResource(ItemStack stack) {
        int slot = m_36051_(stack);
        if (slot == -1) slot = m_36050_();
        return slot == -1 ? stack.m_41613_() : addResource(slot, stack);
    }

    private int addResource(int slot, ItemStack stack) {
        int count = stack.m_41613_();
        ItemStack in = m_8020_(slot);
        if (in.m_41619_()) {
            in = stack.m_41777_();
            in.m_41764_(0);
            m_6836_(slot, in);
        }
        int room = Math.min(stack.m_41741_(), m_6893_()) - in.m_41613_();
        int moved = Math.min(count, room);
        if (moved <= 0) return count;
        in.m_41769_(moved);
        setChangedInternal();
        return count - moved;
    }






    private void setChangedInternal() { timesChanged++; }

    // ---- Container ----
    public int m_6643_() { return 41; }

    public boolean m_7983_() {
        for (ItemStack[] part : List.of(f_35974_, f_35975_, f_35976_)) for (ItemStack s : part) if (!s.m_41619_()) return false;
        return true;
    }

    public ItemStack m_8020_(int slot) {
        if (slot < 0 || slot >= m_6643_()) return ItemStack.f_41583_;
        return compartment(slot)[offset(slot)];
    }

    public ItemStack m_7407_(int slot, int amount) {
        if (slot < 0 || slot >= m_6643_()) return ItemStack.f_41583_;
        ItemStack[] part = compartment(slot);
        int i = offset(slot);
        if (part[i].m_41619_() || amount <= 0) return ItemStack.f_41583_;
        ItemStack taken = part[i].m_41620_(amount);
        if (part[i].m_41619_()) part[i] = ItemStack.f_41583_;
        setChangedInternal();
        return taken;
    }

    public ItemStack m_8016_(int slot) {
        if (slot < 0 || slot >= m_6643_()) return ItemStack.f_41583_;
        ItemStack[] part = compartment(slot);
        int i = offset(slot);
        ItemStack old = part[i];
        part[i] = ItemStack.f_41583_;
        return old;
    }

    public void m_6836_(int slot, ItemStack stack) {
        if (slot < 0 || slot >= m_6643_()) return;
        compartment(slot)[offset(slot)] = stack;
        setChangedInternal();
    }

    public int m_6893_() { return 64; }

    public void m_6596_() { timesChanged++; }

    /**
     * Minecraft instead accepts any player within 8 blocks of the owner, as long as the owner is
     * not removed.
     */
    public boolean m_6542_(Player player) { return player == f_35978_ && !player.m_213877_(); }

    public void m_6211_() {
        Arrays.fill(f_35974_, ItemStack.f_41583_);
        Arrays.fill(f_35975_, ItemStack.f_41583_);
        Arrays.fill(f_35976_, ItemStack.f_41583_);
    }


    /** save: one compound per non-empty slot, with its slot number (armour 100+, off hand 150). */
    public ListTag m_36026_(ListTag list) {
        for (int i = 0; i < m_6643_(); i++) {
            ItemStack s = m_8020_(i);
            if (s.m_41619_()) continue;
            CompoundTag tag = new CompoundTag();
            tag.m_128344_("Slot", (byte) (i < 36 ? i : i < 40 ? 100 + i - 36 : 150));
            s.m_41739_(tag);
            list.add(tag);
        }
        return list;
    }

    /** load */
    public void m_36035_(ListTag list) {
        m_6211_();
        for (int i = 0; i < list.size(); i++) {
            CompoundTag tag = list.m_128728_(i);
            int slot = tag.m_128445_("Slot") & 255;
            ItemStack s = ItemStack.m_41712_(tag);
            if (s.m_41619_()) continue;
            if (slot < 36) f_35974_[slot] = s;
            else if (slot >= 100 && slot < 104) f_35975_[slot - 100] = s;
            else if (slot == 150) f_35976_[0] = s;
        }
    }
}
