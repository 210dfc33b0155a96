/*
 * A furnace block entity bound to the f_44110_ recipe type that shows its slots through the
 * vanilla SmokerMenu, with its own translated title and doubled fuel burn time.
 */
package com.ixbetor.fishing.block;

import com.ixbetor.fishing.registry.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.SmokerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.block.entity.AbstractFurnaceBlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class FishermanSmokerBlockEntity extends AbstractFurnaceBlockEntity {
    /**
     * Multiplier on the base burn time: a fuel worth 200 ticks burns for 400 here.
     */
    private static final int FUEL_EFFICIENCY = 2;

    public FishermanSmokerBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.FISHERMAN_SMOKER.get(), pos, state, RecipeType.f_44110_);
    }

    @Override
    protected Component m_6820_() {
        return Component.m_237115_("container.yurussfishing.fisherman_smoker");
    }

    @Override
    protected int m_7743_(ItemStack fuel) {
        // A zero from super stays zero, so items that are not fuel stay non-fuel.
        return super.m_7743_(fuel) * FUEL_EFFICIENCY;
    }

    @Override
    protected AbstractContainerMenu m_6555_(int windowId, Inventory inventory) {
        return new SmokerMenu(windowId, inventory, this, this.f_58311_);
    }
}
