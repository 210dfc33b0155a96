// Stand-in for Forge's NetworkRegistry: makes named channels (a channel works when both sides accept its version).
package net.minecraftforge.network;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Predicate;
import java.util.function.Supplier;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.simple.SimpleChannel;

public final class NetworkRegistry {
    private static final Map<ResourceLocation, SimpleChannel> CHANNELS = new HashMap<>();

    public static SimpleChannel newSimpleChannel(ResourceLocation name, Supplier<String> version,
            Predicate<String> clientAccepted, Predicate<String> serverAccepted) {
        SimpleChannel channel = new SimpleChannel(clientAccepted.test(version.get()) && serverAccepted.test(version.get()));
        CHANNELS.put(name, channel);
        return channel;
    }

    /** Stand-in: the channel of that name, for a run to read its deliveries. */
    public static SimpleChannel channel(ResourceLocation name) { return CHANNELS.get(name); }
}
