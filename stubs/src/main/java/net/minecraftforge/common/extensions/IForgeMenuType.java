// Stand-in for Forge's IForgeMenuType: menu types whose client menu is built from extra data.
package net.minecraftforge.common.extensions;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.network.IContainerFactory;

public interface IForgeMenuType<T> {
    /** Stand-in: the factories of the types made by create(), for NetworkHooks. */
    Map<MenuType<?>, IContainerFactory<?>> FACTORIES = new HashMap<>();

    static <T extends AbstractContainerMenu> MenuType<T> create(IContainerFactory<T> factory) {
        MenuType<T> type = new MenuType<>(factory);
        FACTORIES.put(type, factory);
        return type;
    }
}
