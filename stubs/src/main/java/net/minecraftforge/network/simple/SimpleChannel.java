// Stand-in for Forge's simple channel: messages registered by id with an encoder, a decoder and a handler. In
// this one-process game a message sent is encoded (its id first), decoded on the other side and handed to its
// handler there with a NetworkEvent.Context. The channel is present on a connection whose peer announced it
// at the handshake (announce, kept in Connection.channelVersions) with a version this side accepts. A handler that
// reaches the mod's absent native core fails as it would there; that failure is logged, as the game's connection does.
package net.minecraftforge.network.simple;

import io.netty.buffer.Unpooled;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;
import net.minecraft.client.Minecraft;
import net.minecraft.network.Connection;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {
    private static final org.apache.logging.log4j.Logger LOGGER = org.apache.logging.log4j.LogManager.getLogger();
    private final ResourceLocation name;
    private final String version;
    private final Predicate<String> clientAcceptedVersions;
    private final Predicate<String> serverAcceptedVersions;
    private final Map<Integer, Message<?>> byId = new HashMap<>();
    private final Map<Class<?>, Integer> ids = new HashMap<>();

    private record Message<M>(Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
            BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {}

    public SimpleChannel(ResourceLocation name, String version, Predicate<String> clientAcceptedVersions, Predicate<String> serverAcceptedVersions) {
        this.name = name;
        this.version = version;
        this.clientAcceptedVersions = clientAcceptedVersions;
        this.serverAcceptedVersions = serverAcceptedVersions;
    }

    public <M> void registerMessage(int id, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
            BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        registerMessage(id, type, encoder, decoder, handler, Optional.empty());
    }

    public <M> void registerMessage(int id, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
            BiConsumer<M, Supplier<NetworkEvent.Context>> handler, Optional<NetworkDirection> direction) {
        if (byId.putIfAbsent(id, new Message<>(type, encoder, decoder, handler)) != null) {
            throw new IllegalStateException("Message id " + id + " is already registered on " + name);
        }
        ids.put(type, id);
    }

    public ResourceLocation getName() {
        return name;
    }

    /** Whether the connection's peer announced this channel (its version was tested at the handshake). */
    public boolean isRemotePresent(Connection connection) {
        return connection.channelVersions().containsKey(name.toString());
    }

    /** The handshake: the channel's version announced by a peer, kept on the connection if this side accepts it. */
    public boolean announce(Connection connection, String remoteVersion, boolean remoteIsServer) {
        if (!(remoteIsServer ? clientAcceptedVersions : serverAcceptedVersions).test(remoteVersion)) return false;
        connection.channelVersions().put(name.toString(), remoteVersion);
        return true;
    }

    public String getVersion() {
        return version;
    }

    public <M> void sendToServer(M message) {
        if (Minecraft.getInstance().player == null) return;
        ServerPlayer sender = Minecraft.getInstance().getSingleplayerServer().getPlayerList().getPlayer(Minecraft.getInstance().player.getUUID());
        deliver(message, new NetworkEvent.Context(NetworkDirection.PLAY_TO_SERVER, sender, net.neoforged.neoforge.network.PacketDistributor.SERVER_CONNECTION));
    }

    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        target.players().forEach(player -> sendTo(message, player));
    }

    private <M> void sendTo(M message, ServerPlayer player) {
        if (Minecraft.getInstance().player != null && Minecraft.getInstance().player.getUUID().equals(player.getUUID())) {
            deliver(message, new NetworkEvent.Context(NetworkDirection.PLAY_TO_CLIENT, null, net.neoforged.neoforge.network.PacketDistributor.CLIENT_CONNECTION));
        }
    }

    @SuppressWarnings("unchecked")
    private <M> void deliver(M message, NetworkEvent.Context context) {
        Integer id = ids.get(message.getClass());
        if (id == null) throw new IllegalStateException("Unknown message " + message.getClass().getName() + " on " + name);
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        buf.writeByte(id);
        ((Message<M>) byId.get(id)).encoder().accept(message, buf);
        Message<Object> received = (Message<Object>) byId.get((int) buf.readUnsignedByte());
        Object decoded = received.decoder().apply(buf);
        try {
            received.handler().accept(decoded, () -> context);
        } catch (LinkageError e) {
            LOGGER.error("Error handling {} on {}: {}", received.type().getSimpleName(), name, e.getClass().getName());
        }
    }
}
