// Stand-in for Minecraft's LocalPlayer (net.minecraft.client.player): the client side's own player,
// living in the ClientLevel; the stand-in server keeps its inventory and position in step.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
    public LocalPlayer(ClientLevel level, String name) {
        super(level, name, ServerPlayer.offlineUUID(name));
    }

}
