// Stand-in for Forge's MovementInputUpdateEvent (net.minecraftforge.client.event): the player's input each client tick.
package net.minecraftforge.client.event;

import net.minecraft.client.player.Input;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.Event;

public class MovementInputUpdateEvent extends Event {
    private final Input input;

    public MovementInputUpdateEvent(Player player, Input input) { this.input = input; }

    public Input getInput() { return input; }
}
