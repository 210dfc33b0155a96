// Stand-in for Minecraft's AbstractFurnaceMenu (net.minecraft.world.inventory): input, fuel and result slots
// over a furnace container, then the player's inventory; shift-click routes by recipe and fuel.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.block.entity.AbstractFurnaceBlockEntity;

public abstract class AbstractFurnaceMenu extends AbstractContainerMenu {
    private final Container container;
    private final ContainerData data;
    private final RecipeType type;

    /**
     * Unlike Minecraft, which checks that the container has 3 slots and the data 4 and then
     * registers the data for syncing, this stub does none of these.
     */
    protected AbstractFurnaceMenu(MenuType<?> menu, RecipeType type, int id, Inventory inv, Container container, ContainerData data) {
        super(menu, id);
        this.type = type;
        this.container = container;
        this.data = data;
        m_38897_(new Slot(container, 0, 56, 17));
        // This fuel slot takes only fuel, while Minecraft's fuel slot also takes an empty bucket.
        m_38897_(new Slot(container, 1, 56, 53) {
            @Override public boolean m_5857_(ItemStack s) { return AbstractFurnaceBlockEntity.m_58399_(s); }
        });
        m_38897_(new Slot(container, 2, 116, 35) {
            @Override public boolean m_5857_(ItemStack s) { return false; }
        });
        for (int i = 0; i < 27; i++) m_38897_(new Slot(inv, i + 9, 8 + i % 9 * 18, 84 + i / 9 * 18));
        for (int i = 0; i < 9; i++) m_38897_(new Slot(inv, i, 8 + i * 18, 142));
    }

    protected AbstractFurnaceMenu(MenuType<?> menu, RecipeType type, int id, Inventory inv) {
        this(menu, type, id, inv, new SimpleContainer(3), new IntData());
    }

    public ContainerData data() { return data; }
    @Override public boolean m_6875_(Player player) { return container.m_6542_(player); }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        Slot slot = f_38839_.get(index);
        if (!slot.m_6657_()) return ItemStack.f_41583_;
        ItemStack stack = slot.m_7993_();
        ItemStack original = stack.m_41777_();
        boolean ok;
        if (index < 3) ok = m_38903_(stack, 3, 39, index == 2);
        else if (RecipeManager.find(type, stack) != null) ok = m_38903_(stack, 0, 1, false);
        else if (AbstractFurnaceBlockEntity.m_58399_(stack)) ok = m_38903_(stack, 1, 2, false);
        else ok = index < 30 ? m_38903_(stack, 30, 39, false) : m_38903_(stack, 3, 30, false);
        if (!ok) return ItemStack.f_41583_;
        // Minecraft also calls the slot's onTake with the moved stack here, but this stub does
        // not.
        if (stack.m_41619_()) slot.m_5852_(ItemStack.f_41583_);
        else slot.m_6654_();
        return original;
    }

    private static final class IntData implements ContainerData {
        private final int[] v = new int[4];
        @Override public int m_6413_(int i) { return v[i]; }
        @Override public void m_8050_(int i, int value) { v[i] = value; }
        @Override public int m_6499_() { return 4; }
    }
}
