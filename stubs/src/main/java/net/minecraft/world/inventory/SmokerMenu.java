// Stand-in for Minecraft's SmokerMenu (net.minecraft.world.inventory): a furnace menu for smoking recipes.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.crafting.RecipeType;

public class SmokerMenu extends AbstractFurnaceMenu {
    /**
     * Minecraft also passes a recipe-book type; this omits it.
     */
    public SmokerMenu(int id, Inventory inv) { super(MenuType.SMOKER, RecipeType.f_44110_, id, inv); }

    public SmokerMenu(int id, Inventory inv, Container container, ContainerData data) {
        super(MenuType.SMOKER, RecipeType.f_44110_, id, inv, container, data);
    }
}
