// Stand-in for Minecraft's SlotAccess (net.minecraft.world.entity): a readable, writable item slot.
package net.minecraft.world.entity;

import java.util.function.Consumer;
import java.util.function.Supplier;
import net.minecraft.world.item.ItemStack;

public interface SlotAccess {
    /** get */
    ItemStack m_142196_();

    /** set */
    boolean m_142104_(ItemStack stack);

    /** Stand-in: a slot backed by a getter and a setter (e.g. the menu's carried stack). */
    static SlotAccess of(Supplier<ItemStack> getter, Consumer<ItemStack> setter) {
        return new SlotAccess() {
            @Override public ItemStack m_142196_() { return getter.get(); }
            @Override public boolean m_142104_(ItemStack stack) { setter.accept(stack); return true; }
        };
    }
}
