// Stand-in for Forge's SimpleChannel: a send encodes the message (index first), decodes a new one from the bytes and runs its handler on the other side at once.
package net.minecraftforge.network.simple;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {
    private record Message<M>(int index, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
            BiConsumer<M, Supplier<NetworkEvent.Context>> handler, Optional<NetworkDirection> direction) {}

    /** Stand-in: a delivered message (the decoded copy), with its target (to client) or sender (to server). */
    public record Delivery(NetworkDirection direction, Object message, ServerPlayer player) {}

    private final boolean accepted;
    private final Map<Integer, Message<?>> byIndex = new HashMap<>();
    private final Map<Class<?>, Message<?>> byClass = new HashMap<>();
    /** Stand-in: every delivery, in sending order; a to-client message for a player other than the local one is not delivered. */
    public final List<Delivery> deliveries = new ArrayList<>();

    public SimpleChannel(boolean accepted) { this.accepted = accepted; }

    public <M> void registerMessage(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
            BiConsumer<M, Supplier<NetworkEvent.Context>> handler, Optional<NetworkDirection> direction) {
        Message<M> m = new Message<>(index, encoder, decoder, handler, direction);
        byIndex.put(index, m);
        byClass.put(type, m);
    }

    /** To-client: reaches the in-process client when the target is the local player. */
    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        MinecraftServer server = MinecraftServer.current();
        if (server != null && target.player() != null && server.localServerPlayer() == target.player()) {
            deliver(NetworkDirection.PLAY_TO_CLIENT, message, target.player());
        }
    }

    /** To-server: arrives with the local client's server player as sender. */
    public <M> void sendToServer(M message) {
        MinecraftServer server = MinecraftServer.current();
        if (server != null) deliver(NetworkDirection.PLAY_TO_SERVER, message, server.localServerPlayer());
    }

    @SuppressWarnings("unchecked")
    private <M> void deliver(NetworkDirection direction, M message, ServerPlayer player) {
        if (!accepted) return;
        Message<M> sent = (Message<M>) byClass.get(message.getClass());
        FriendlyByteBuf buf = new FriendlyByteBuf();
        buf.m_130130_(sent.index());
        sent.encoder().accept(message, buf);
        Message<Object> got = (Message<Object>) byIndex.get(buf.m_130242_());
        if (got.direction().isPresent() && got.direction().get() != direction) return; // wrong way: dropped, as Forge does
        Object decoded = got.decoder().apply(buf);
        deliveries.add(new Delivery(direction, decoded, player));
        NetworkEvent.Context context = new NetworkEvent.Context(direction, direction == NetworkDirection.PLAY_TO_SERVER ? player : null);
        got.handler().accept(decoded, () -> context);
    }
}
