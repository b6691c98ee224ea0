package com.bradetix;

import it.unimi.dsi.fastutil.ints.Int2ReferenceOpenHashMap;
import it.unimi.dsi.fastutil.objects.Object2ReferenceOpenHashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.network.Connection;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.handling.IPayloadHandler;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

import org.jetbrains.annotations.Nullable;

/**
 * The mod's one payload channel (version "2.6.0"): every message class travels inside one payload
 * type, prefixed by its id from the table in init (the ids of the other versions' tables, by role).
 */
public final class AnimationConfig {
    public static final String VERSION = "2.6.0";
    public static final Channel channel = new Channel(Identifier.fromNamespaceAndPath(BradeTix.MOD_ID, VERSION.replace('.', '_')));
    public static final Channel payloadHandler = channel;
    /** Whether the server this client is connected to announced the channel (client side). */
    private static volatile boolean connected;
    /** The connection on which the server announced the channel (client side). */
    @Nullable
    private static volatile Connection serverConnection;

    private AnimationConfig() {
    }

    public static void init() {
        channel.registerClientbound(1, BufferPacket.class, BufferPacket::write, BufferPacket::read, BufferPacket::send);
        channel.registerServerbound(2, BufferPacket2.class, BufferPacket2::write, BufferPacket2::read, BufferPacket2::handle);
        channel.registerClientbound(3, com.obretra.bradetix.MolangPacket.class, com.obretra.bradetix.MolangPacket::encode,
                com.obretra.bradetix.MolangPacket::decode, AnimationConfig::runExpression);
        channel.registerClientbound(4, SyncPayload.class, SyncPayload::encode, SyncPayload::decode, SyncPayload::handle);
        channel.registerServerbound(7, ModelAnimationPacket.class, ModelAnimationPacket::write, ModelAnimationPacket::read, ModelAnimationPacket::handle);
        channel.registerClientbound(8, StringSetPacket.class, StringSetPacket::encode, StringSetPacket::decode, StringSetPacket::handle);
        channel.registerClientbound(16, PlayerSyncPacket.class, PlayerSyncPacket::encode, PlayerSyncPacket::decode, PlayerSyncPacket::handle);
        channel.registerServerbound(17, ExpressionPacket.class, ExpressionPacket::encode, ExpressionPacket::decode, ExpressionPacket::handle);
        channel.registerServerbound(18, MountSyncPacket.class, MountSyncPacket::encode, MountSyncPacket::decode, MountSyncPacket::handle);
        channel.registerClientbound(21, EntityVariablePacket.class, EntityVariablePacket::encode, EntityVariablePacket::decode, EntityVariablePacket::handle);
        channel.registerClientbound(22, EntityAnimationPacket.class, EntityAnimationPacket::encode, EntityAnimationPacket::decode, EntityAnimationPacket::handle);
        channel.registerClientbound(51, InitialSyncPacket.class, InitialSyncPacket::encode, InitialSyncPacket::decode, InitialSyncPacket::handle);
    }

    /**
     * The client side of /ysm molang execute: each listed player's model runs the expression (as the 1.21.1 version's
     * handler does on its own model data).
     */
    private static void runExpression(com.obretra.bradetix.MolangPacket packet, @Nullable Player player, Connection connection) {
        Minecraft minecraft = Minecraft.getInstance();
        if (minecraft.level == null) return;
        for (int id : packet.getEntityIds()) {
            if (minecraft.level.getEntity(id) instanceof Player target) {
                PlayerModelData.fromPlayer(target).ifPresent(data -> {
                    try {
                        data.playAnimation(ScriptEnvironment.evaluate(packet.getMolang()), true, false, null);
                    } catch (com.obretra.bradetix.MolangException e) {
                        BradeTix.LOGGER.error("Failed to execute molang " + packet.getMolang(), e);
                    }
                });
            }
        }
    }

    /**
     * Sends a message the way its registration goes: a serverbound one from this client to the
     * server (dropped unless the server has the channel), a clientbound one from the server to
     * every player.
     */
    public static void send(Object message) {
        if (channel.directionOf(message) == PacketFlow.SERVERBOUND) {
            if (isEnabled()) PacketDistributor.sendToServer(channel.toPayload(message, PacketFlow.SERVERBOUND));
        } else if (ServerLifecycleHooks.getCurrentServer() != null) {
            for (ServerPlayer player : ServerLifecycleHooks.getCurrentServer().getPlayerList().getPlayers()) sendTo(message, player);
        }
    }

    /** Server to one player. */
    public static void sendTo(Object message, ServerPlayer player) {
        PacketDistributor.sendToPlayer(player, channel.toPayload(message, PacketFlow.CLIENTBOUND));
    }

    /** Server to the player and every player tracking it. */
    public static void sendToTracking(Object message, ServerPlayer player) {
        PacketDistributor.sendToPlayersTrackingEntityAndSelf(player, channel.toPayload(message, PacketFlow.CLIENTBOUND));
    }

    /** Whether this client can send on the channel: in a world whose server announced it. */
    public static boolean isEnabled() {
        Connection current = serverConnection;
        return connected && current != null && current.isConnected() && Minecraft.getInstance().player != null;
    }

    /** Whether the local player's animation lock is on (movement no longer stops an animation). */
    public static boolean isRestricted() {
        return ClientInputHandler.isActive();
    }

    /** Client side: the server announced its version; only an exact match opens the channel. */
    static boolean onServerVersion(Connection connection, String version) {
        if (!VERSION.equals(version)) return false;
        connection.channelVersions().put(channel.type().id().toString(), version);
        serverConnection = connection;
        connected = true;
        return true;
    }

    public interface Encoder<MSG> {
        void encode(MSG message, RegistryFriendlyByteBuf buf);
    }

    public interface Decoder<MSG> {
        MSG decode(RegistryFriendlyByteBuf buf);
    }

    /** Handler of a clientbound message: the local player (may be null) and the connection. */
    public interface Handler<MSG> {
        void handle(MSG message, @Nullable Player player, Connection connection);
    }

    /** Handler of a serverbound message: the sending player and its connection. */
    public interface ServerHandler<MSG> {
        void handle(MSG message, ServerPlayer player, Connection connection);
    }

    private record Registration<MSG>(int id, Class<MSG> type, Encoder<MSG> encoder, Decoder<MSG> decoder, Handler<MSG> handler,
                                     PacketFlow direction) {
    }

    /** One message with its registration, as it travels on the channel. */
    public record Payload(Type<Payload> type, Object message, Registration<Object> registration) implements CustomPacketPayload {
    }

    /** The channel's payload type, codec and handler in one. */
    public static final class Channel implements StreamCodec<RegistryFriendlyByteBuf, Payload>, IPayloadHandler<Payload> {
        private final CustomPacketPayload.Type<Payload> type;
        private final Int2ReferenceOpenHashMap<Registration<?>> byId = new Int2ReferenceOpenHashMap<>();
        private final Object2ReferenceOpenHashMap<Class<?>, Registration<?>> byClass = new Object2ReferenceOpenHashMap<>();

        private Channel(Identifier id) {
            this.type = new CustomPacketPayload.Type<>(id);
        }

        public CustomPacketPayload.Type<Payload> type() {
            return type;
        }

        public <MSG> void registerServerbound(int id, Class<MSG> clazz, Encoder<MSG> encoder, Decoder<MSG> decoder, ServerHandler<MSG> handler) {
            register(new Registration<>(id, clazz, encoder, decoder,
                    (msg, player, connection) -> handler.handle(msg, (ServerPlayer) player, connection), PacketFlow.SERVERBOUND));
        }

        public <MSG> void registerClientbound(int id, Class<MSG> clazz, Encoder<MSG> encoder, Decoder<MSG> decoder, Handler<MSG> handler) {
            register(new Registration<>(id, clazz, encoder, decoder, handler, PacketFlow.CLIENTBOUND));
        }

        private void register(Registration<?> registration) {
            byId.put(registration.id(), registration);
            byClass.put(registration.type(), registration);
        }

        private Registration<?> registrationOf(Object message) {
            Registration<?> registration = byClass.get(message.getClass());
            if (registration == null) throw new IllegalArgumentException("Invalid message " + message.getClass().getName());
            return registration;
        }

        PacketFlow directionOf(Object message) {
            return registrationOf(message).direction();
        }

        /** Wraps a registered message for sending in the given direction. */
        @SuppressWarnings("unchecked")
        public Payload toPayload(Object message, PacketFlow direction) {
            Registration<Object> registration = (Registration<Object>) registrationOf(message);
            if (registration.direction() != direction) {
                throw new IllegalArgumentException("Invalid network direction on message " + message.getClass().getName());
            }
            return new Payload(type, message, registration);
        }

        /** Hands a message from this client to the server. */
        public void handle(Object message) {
            send(message);
        }

        @Override
        @SuppressWarnings("unchecked")
        public Payload decode(RegistryFriendlyByteBuf buf) {
            int id = buf.readByte();
            Registration<Object> registration = (Registration<Object>) byId.get(id);
            if (registration == null) throw new IllegalArgumentException("Invalid index " + id + " on channel " + type.id());
            return new Payload(type, registration.decoder().decode(buf), registration);
        }

        @Override
        public void encode(RegistryFriendlyByteBuf buf, Payload payload) {
            buf.writeByte(payload.registration().id());
            payload.registration().encoder().encode(payload.message(), buf);
        }

        @Override
        public void handle(Payload payload, IPayloadContext context) {
            if (payload.registration().direction() != context.flow()) {
                throw new IllegalArgumentException("Invalid network direction on message " + payload.registration().type().getName());
            }
            payload.registration().handler().handle(payload.message(), context.player(), context.connection());
        }
    }
}
