/*
 * Registers the tackle box menu type; on the client, its factory reads one boolean from the
 * opening data to choose the hand passed to TackleMenu.
 */
package com.ixbetor.fishing.registry;

import com.ixbetor.fishing.fishing.tackle.TackleMenu;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModMenus {

    public static final DeferredRegister<MenuType<?>> MENUS =
            DeferredRegister.create(ForgeRegistries.MENU_TYPES, "yurussfishing");

    public static final RegistryObject<MenuType<TackleMenu>> TACKLE = MENUS.register("tackle_box",
            () -> IForgeMenuType.create((windowId, inventory, data) ->
                    new TackleMenu(windowId, inventory,
                            data.readBoolean() ? InteractionHand.MAIN_HAND : InteractionHand.OFF_HAND)));

    private ModMenus() {}

    public static void register(IEventBus modBus) {
        MENUS.register(modBus);
    }
}
