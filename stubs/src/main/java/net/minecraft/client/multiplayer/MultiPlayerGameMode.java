// Stand-in for Minecraft's MultiPlayerGameMode (net.minecraft.client.multiplayer): a container click runs on the client menu, then serverSide (set by the host) if any.
package net.minecraft.client.multiplayer;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;

public class MultiPlayerGameMode {
    public interface ServerSide {
        void clicked(AbstractContainerMenu clientMenu, int slotId, int button, ClickType type);

        void closed(AbstractContainerMenu clientMenu);
    }

    public static ServerSide serverSide;

    public void click(AbstractContainerMenu menu, int slotId, int button, ClickType type, Player player) {
        menu.m_150399_(slotId, button, type, player);
        if (serverSide != null) serverSide.clicked(menu, slotId, button, type);
    }

    public void close(AbstractContainerMenu menu) { if (serverSide != null) serverSide.closed(menu); }
}
