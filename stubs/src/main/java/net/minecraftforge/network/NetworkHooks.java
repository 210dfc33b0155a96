// Stand-in for Forge's NetworkHooks: opens a menu on the server, then its client menu (from the extra data) and screen on the in-process client.
package net.minecraftforge.network;

import java.util.function.Consumer;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;

public final class NetworkHooks {
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void openScreen(ServerPlayer player, MenuProvider provider, Consumer<FriendlyByteBuf> extraDataWriter) {
        if (player.f_36096_ != null) player.m_6915_();
        int windowId = player.nextContainerCounter();
        FriendlyByteBuf extraData = new FriendlyByteBuf();
        extraDataWriter.accept(extraData);
        AbstractContainerMenu menu = provider.m_7208_(windowId, player.m_150109_(), player);
        if (menu == null) return;
        player.f_36096_ = menu;
        MinecraftServer server = MinecraftServer.current();
        LocalPlayer local = Minecraft.m_91087_().f_91074_;
        if (server == null || server.localServerPlayer() != player || local == null) return;
        server.syncClient(); // the client inventory matches the server's before the client menu reads it
        MenuType type = menu.m_6772_();
        IContainerFactory<?> factory = IForgeMenuType.FACTORIES.get(type);
        local.f_36096_ = factory != null ? factory.create(windowId, local.m_150109_(), extraData) : type.m_39985_(windowId, local.m_150109_());
        MenuScreens.create(type, local.f_36096_, local.m_150109_(), provider.m_5446_());
    }
}
