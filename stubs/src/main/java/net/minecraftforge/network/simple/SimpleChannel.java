// Stand-in for Forge's simple channel: packets registered by id with their encoder, decoder and handler. In this
// one-process game a packet is written to a buffer, read back on the other side and handed to its handler there,
// with the context of that side (the local player's server player as the sender of packets to the server).
package net.minecraftforge.network.simple;

import io.netty.buffer.Unpooled;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;
import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {
    private record Message<M>(int id, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
            BiConsumer<M, Supplier<NetworkEvent.Context>> handler, Optional<NetworkDirection> direction) {
    }

    private final ResourceLocation name;
    private final String version;
    private final Map<Class<?>, Message<?>> messages = new HashMap<>();

    public SimpleChannel(ResourceLocation name, String version) {
        this.name = name;
        this.version = version;
    }

    public <M> void registerMessage(int index, Class<M> messageType, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
            BiConsumer<M, Supplier<NetworkEvent.Context>> messageConsumer, Optional<NetworkDirection> networkDirection) {
        for (Message<?> message : messages.values()) {
            if (message.id() == index) throw new IllegalStateException("Channel " + name + " already has a packet with id " + index);
        }
        messages.put(messageType, new Message<>(index, encoder, decoder, messageConsumer, networkDirection));
    }

    /** The id a packet type was registered with, or -1. */
    public int getId(Class<?> messageType) {
        Message<?> message = messages.get(messageType);
        return message == null ? -1 : message.id();
    }

    public <M> void sendToServer(M message) {
        Player local = Minecraft.getInstance().player;
        MinecraftServer server = Minecraft.getInstance().getSingleplayerServer();
        if (local == null || server == null) return;
        ServerPlayer sender = server.getPlayerList().getPlayers().stream()
                .filter(p -> p.getUUID().equals(local.getUUID())).findFirst().orElse(null);
        deliver(message, NetworkDirection.PLAY_TO_SERVER, sender);
    }

    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        // Only the local player's client is connected.
        Player local = Minecraft.getInstance().player;
        if (local != null && local.getUUID().equals(target.player().getUUID())) {
            deliver(message, NetworkDirection.PLAY_TO_CLIENT, null);
        }
    }

    @SuppressWarnings("unchecked")
    private <M> void deliver(M message, NetworkDirection direction, ServerPlayer sender) {
        Message<M> registered = (Message<M>) messages.get(message.getClass());
        if (registered == null) throw new IllegalStateException("Channel " + name + " has no packet " + message.getClass().getName());
        if (registered.direction().isPresent() && registered.direction().get() != direction) {
            throw new IllegalStateException(message.getClass().getSimpleName() + " may not be sent " + direction);
        }
        FriendlyByteBuf buffer = new FriendlyByteBuf(Unpooled.buffer());
        registered.encoder().accept(message, buffer);
        M received = registered.decoder().apply(buffer);
        NetworkEvent.Context context = new NetworkEvent.Context(direction, sender);
        registered.handler().accept(received, () -> context);
    }
}
