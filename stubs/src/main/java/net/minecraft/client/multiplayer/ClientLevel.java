// Stand-in for Minecraft's ClientLevel (net.minecraft.client.multiplayer): the client side's level;
// the stand-in server keeps its time and weather in step with the server level.
package net.minecraft.client.multiplayer;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    public ClientLevel(ResourceKey<Level> dimension) {
        super(true, dimension);
    }
}
