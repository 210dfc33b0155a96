// Stand-in for Minecraft's SimpleMenuProvider (net.minecraft.world): a menu constructor plus a title.
package net.minecraft.world;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuConstructor;

/**
 * A record here, so instances compare by value.
 */
public record SimpleMenuProvider(MenuConstructor constructor, Component m_5446_) implements MenuProvider {
    @Override public AbstractContainerMenu m_7208_(int id, Inventory inv, Player p) { return constructor.m_7208_(id, inv, p); }
}
