// Stand-in for Minecraft's ServerPlayer (net.minecraft.server.level): the server side of a player;
// its UUID is the offline-mode one derived from the name.
package net.minecraft.server.level;

import java.nio.charset.StandardCharsets;
import java.util.UUID;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class ServerPlayer extends Player {
    /** server */
    public final MinecraftServer f_8924_;

    public ServerPlayer(MinecraftServer server, ServerLevel level, String name) {
        super(level, name, offlineUUID(name));
        this.f_8924_ = server;
    }

    /** The UUID an offline-mode server gives a name. */
    public static UUID offlineUUID(String name) {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    /** serverLevel */
    public ServerLevel m_284548_() { return (ServerLevel) m_9236_(); }

    /** getServer */
    @Override public MinecraftServer m_20194_() { return f_8924_; }

    /** The message is also shown to the local client's player, as the chat packet would. */
    @Override
    public void m_5661_(Component message, boolean actionBar) {
        super.m_5661_(message, actionBar);
        LocalPlayer lp = Minecraft.m_91087_().f_91074_;
        if (lp != null && f_8924_ != null && f_8924_.localServerPlayer() == this) lp.messages.add(new Message(message, actionBar));
    }

    /** Opening a menu also shows it on the local client, as the open-screen packet would. */
    @Override
    protected void onMenuOpened(AbstractContainerMenu menu, MenuProvider provider) {
        if (f_8924_ != null && f_8924_.localServerPlayer() == this) {
            f_8924_.showMenuOnClient(menu, provider.m_5446_());
        }
    }
}
