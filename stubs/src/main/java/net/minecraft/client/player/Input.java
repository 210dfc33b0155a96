// Stand-in for Minecraft's Input (net.minecraft.client.player): one tick's movement input.
package net.minecraft.client.player;

public class Input {
    public boolean f_108572_;
}
