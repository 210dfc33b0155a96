// Stand-in for Minecraft's MenuType (net.minecraft.world.inventory): a registered menu factory (no feature flags).
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Only the smoker menu type is defined here, whereas Minecraft has one per container screen.
 */
public class MenuType<T extends AbstractContainerMenu> {
    public static final MenuType<SmokerMenu> SMOKER = new MenuType<>(SmokerMenu::new);
    static { ForgeRegistries.MENU_TYPES.register("smoker", SMOKER); }

    private final MenuSupplier<T> constructor;

    public MenuType(MenuSupplier<T> constructor) { this.constructor = constructor; }

    public T m_39985_(int containerId, Inventory inventory) { return constructor.m_39994_(containerId, inventory); }

    public interface MenuSupplier<T extends AbstractContainerMenu> {
        T m_39994_(int containerId, Inventory inventory);
    }
}
