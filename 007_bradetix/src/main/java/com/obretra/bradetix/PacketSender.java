/*
 * Carries every mod message over one NeoForge custom payload. init fills id and class tables.
 * Sending wraps a message with its registration; the codec writes the id as one byte, then the
 * message's encoder output, and decoding reverses this before handle checks direction and calls
 * the handler. Client sends are gated on a version handshake recorded by checkVersion, while the
 * server keeps the UUIDs of players that answered it. init must run before any message is encoded
 * or decoded, since both lookups fail on empty tables.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.ints.Int2ReferenceOpenHashMap;
import it.unimi.dsi.fastutil.objects.Object2ReferenceOpenHashMap;

import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.network.Connection;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

import org.jetbrains.annotations.Nullable;

/**
 * The mod's one payload channel (version "2.6.0"): every packet class travels inside one payload
 * type, prefixed by its id from the table in init.
 */
public final class PacketSender {
    public static final String VERSION = "2.6.0";
    /**
     * The payload path is 2_6_0 under the mod namespace, so a peer on another version uses a
     * different payload id.
     */
    public static final Channel SYNC_PAYLOAD = new Channel(ResourceLocation.fromNamespaceAndPath(BradeTix.MOD_ID, VERSION.replace('.', '_')));
    /**
     * codec and INSTANCE are the same Channel object as SYNC_PAYLOAD, so registrations made
     * through one name are seen through all three.
     */
    public static final Channel codec = SYNC_PAYLOAD;
    public static final Channel INSTANCE = SYNC_PAYLOAD;

    /** Players whose client answered the version check (server side). */
    private static final Set<UUID> readyPlayers = ConcurrentHashMap.newKeySet();
    /** Whether the server this client is connected to announced a matching version (client side). */
    private static volatile boolean connected;
    /** The connection on which the matching version was announced (client side). */
    private static volatile Connection versionConnection;

    private PacketSender() {
    }

    /**
     * Each id is bound to one class and one direction, as in the counterpart tables of the other
     * versions.
     */
    public static void init() {
        // Ids are written with writeByte and read back as a signed byte, so an id only round-trips
        // within 0..127; every id here does. Registering the same id or class twice replaces the
        // earlier entry in that table.
        SYNC_PAYLOAD.registerClientbound(1, ByteBufPayload.class, ByteBufPayload::write, ByteBufPayload::read, ByteBufPayload::handle);
        SYNC_PAYLOAD.registerServerbound(2, BufferPacket.class, BufferPacket::write, BufferPacket::read, BufferPacket::sendToPlayer);
        SYNC_PAYLOAD.registerClientbound(3, MolangPacket.class, MolangPacket::encode, MolangPacket::decode, MolangPacket::handle);
        // The casts hold because Channel always hands its encoders and decoders a
        // RegistryFriendlyByteBuf.
        SYNC_PAYLOAD.registerClientbound(4, ModelSyncPacket.class, (m, buf) -> ModelSyncPacket.encode(m, (RegistryFriendlyByteBuf) buf), buf -> ModelSyncPacket.decode((RegistryFriendlyByteBuf) buf), ModelSyncPacket::handle);
        SYNC_PAYLOAD.registerServerbound(5, SetTexturePacket.class, SetTexturePacket::encode, SetTexturePacket::decode, SetTexturePacket::handle);
        SYNC_PAYLOAD.registerClientbound(6, StarModelsPacket.class, StarModelsPacket::encode, StarModelsPacket::decode, StarModelsPacket::handle);
        SYNC_PAYLOAD.registerServerbound(7, SelectPacket.class, SelectPacket::encode, SelectPacket::decode, SelectPacket::handle);
        SYNC_PAYLOAD.registerClientbound(8, NameSetPacket.class, NameSetPacket::encode, NameSetPacket::decode, NameSetPacket::handle);
        SYNC_PAYLOAD.registerServerbound(9, SyncMessage.class, SyncMessage::encode, SyncMessage::decode, SyncMessage::handle);
        SYNC_PAYLOAD.registerServerbound(10, ModelPacket.class, ModelPacket::encode, ModelPacket::decode, ModelPacket::handle);
        SYNC_PAYLOAD.registerServerbound(15, SwingHandPacket.class, SwingHandPacket::encode, SwingHandPacket::decode, SwingHandPacket::handle);
        SYNC_PAYLOAD.registerClientbound(16, ParameterSyncPacket.class, ParameterSyncPacket::write, ParameterSyncPacket::read, ParameterSyncPacket::handle);
        SYNC_PAYLOAD.registerServerbound(17, AnimationPacket.class, AnimationPacket::encode, AnimationPacket::decode, AnimationPacket::handle);
        SYNC_PAYLOAD.registerServerbound(18, FloatArrayPacket.class, FloatArrayPacket::encode, FloatArrayPacket::decode, FloatArrayPacket::handle);
        SYNC_PAYLOAD.registerClientbound(20, ModelSyncPacket2.class, (m, buf) -> ModelSyncPacket2.encode(m, (RegistryFriendlyByteBuf) buf), buf -> ModelSyncPacket2.decode((RegistryFriendlyByteBuf) buf), ModelSyncPacket2::handle);
        SYNC_PAYLOAD.registerClientbound(21, ProjectileVariablesPacket.class, (m, buf) -> ProjectileVariablesPacket.encode(m, (RegistryFriendlyByteBuf) buf), buf -> ProjectileVariablesPacket.decode((RegistryFriendlyByteBuf) buf), ProjectileVariablesPacket::handle);
        SYNC_PAYLOAD.registerClientbound(22, ModelStateSync.class, (m, buf) -> ModelStateSync.encode(m, (RegistryFriendlyByteBuf) buf), buf -> ModelStateSync.decode((RegistryFriendlyByteBuf) buf), ModelStateSync::applyToTracked);
        SYNC_PAYLOAD.registerClientbound(51, VersionMessage.class, VersionMessage::encode, VersionMessage::decode, VersionMessage::handle);
        SYNC_PAYLOAD.registerServerbound(52, ClientReadyMessage.class, ClientReadyMessage::encode, ClientReadyMessage::decode, ClientReadyMessage::handle);
    }

    /** Client to server; dropped unless the server has the channel. */
    public static void send(Object message) {
        // When the server has not confirmed a matching version, the message is dropped without an
        // error.
        if (isConnected()) {
            PacketDistributor.sendToServer(INSTANCE.encode(message, PacketFlow.SERVERBOUND));
        }
    }

    /** Server to one player. */
    public static void send(Object message, ServerPlayer player) {
        // Unlike the client send, this makes no readiness check. encode throws
        // IllegalArgumentException for an unregistered or serverbound message class.
        PacketDistributor.sendToPlayer(player, INSTANCE.encode(message, PacketFlow.CLIENTBOUND));
    }

    public static void send(Object message, Player player) {
        // Any other Player, such as a client-side one, is ignored, so this does nothing off the
        // server.
        if (player instanceof ServerPlayer serverPlayer) {
            send(message, serverPlayer);
        }
    }

    /** Server to every player tracking the entity. */
    public static void send(Object message, Entity entity) {
        PacketDistributor.sendToPlayersTrackingEntity(entity, INSTANCE.encode(message, PacketFlow.CLIENTBOUND));
    }

    /** Whether the player's client has answered the version check. */
    public static boolean canSend(ServerPlayer player) {
        // canReceive and isConnected(ServerPlayer) below give this same answer.
        return readyPlayers.contains(player.getUUID());
    }

    public static boolean canReceive(ServerPlayer player) {
        return canSend(player);
    }

    public static boolean isConnected(ServerPlayer player) {
        return canSend(player);
    }

    public static boolean isConnected() {
        var listener = Minecraft.getInstance().getConnection();
        // Comparing with versionConnection ties the flag to the connection that announced the
        // version. After joining another server, the old flag no longer counts until checkVersion
        // runs for the new connection.
        return connected && Minecraft.getInstance().player != null && listener != null
                && listener.getConnection() == versionConnection;
    }

    public static boolean isEnabled() {
        return isConnected();
    }

    /**
     * Client side: the server announced its version; only an exact match marks the connection as
     * having the channel.
     */
    public static boolean checkVersion(Connection connection, String version) {
        // Only exact string equality counts: 2.6.1 against 2.6.0 returns false and leaves the
        // channel off.
        if (!VERSION.equals(version)) {
            return false;
        }
        // Records the channel under its payload id string in the connection's channel version map.
        connection.channelVersions().put(SYNC_PAYLOAD.type().id().toString(), version);
        // versionConnection is written before the volatile connected flag, so a thread that sees
        // connected as true also sees this connection.
        versionConnection = connection;
        connected = true;
        return true;
    }

    /** Server side: the player's client answered with a matching version. */
    static void markReady(ServerPlayer player) {
        // Keyed by UUID in a concurrent set, so reads from other threads need no lock.
        readyPlayers.add(player.getUUID());
    }

    public interface Encoder<MSG> {
        void encode(MSG message, FriendlyByteBuf buf);
    }

    public interface Decoder<MSG> {
        MSG decode(FriendlyByteBuf buf);
    }

    /** Handler of a clientbound message: the local player (may be null) and the connection. */
    public interface Handler<MSG> {
        void handle(MSG message, @Nullable Player player, Connection connection);
    }

    /** Handler of a serverbound message: the sending player and its connection. */
    public interface ServerHandler<MSG> {
        void handle(MSG message, ServerPlayer player, Connection connection);
    }

    /**
     * Binds one message class to its id, codec, handler and allowed direction; the same instance
     * goes into both lookup tables.
     */
    private record Registration<MSG>(int id, Class<MSG> type, Encoder<MSG> encoder, Decoder<MSG> decoder,
            Handler<MSG> handler, PacketFlow direction) {
    }

    /** One message with its registration, as it travels on the channel. */
    public record Payload(Type<Payload> type, Object message, Registration<Object> registration) implements CustomPacketPayload {
        public Object getMessage() {
            return message;
        }
    }

    /** The channel's payload type, codec and handler in one. */
    public static final class Channel implements StreamCodec<RegistryFriendlyByteBuf, Payload>, IPayloadHandler<Payload> {
        private final CustomPacketPayload.Type<Payload> type;
        /**
         * Both tables are filled together by register. decode reads them by id and encode reads
         * them by class.
         */
        private final Int2ReferenceOpenHashMap<Registration<?>> byId = new Int2ReferenceOpenHashMap<>();
        private final Object2ReferenceOpenHashMap<Class<?>, Registration<?>> byClass = new Object2ReferenceOpenHashMap<>();

        private Channel(ResourceLocation id) {
            this.type = new CustomPacketPayload.Type<>(id);
        }

        public CustomPacketPayload.Type<Payload> type() {
            return type;
        }

        public CustomPacketPayload.Type<Payload> getType() {
            return type;
        }

        public <MSG> void registerServerbound(int id, Class<MSG> clazz, Encoder<MSG> encoder, Decoder<MSG> decoder, ServerHandler<MSG> handler) {
            // Adapts a ServerHandler to the common Handler shape by casting the player; handle
            // rejects wrong-direction payloads before this runs.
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

        /** Wraps a registered message for sending in the given direction. */
        @SuppressWarnings("unchecked")
        public Payload encode(Object message, PacketFlow direction) {
            // The lookup uses the exact runtime class, so a subclass of a registered message is
            // rejected as invalid.
            Registration<Object> registration = (Registration<Object>) byClass.get(message.getClass());
            if (registration == null) {
                throw new IllegalArgumentException("Invalid message " + message.getClass().getName());
            }
            // Catches a wrong direction at the sender, for example passing a SetTexturePacket
            // (serverbound, id 5) to a per-player send.
            if (registration.direction() != direction) {
                throw new IllegalArgumentException("Invalid network direction on message " + message.getClass().getName());
            }
            return new Payload(type, message, registration);
        }

        /** Client to server. */
        public void send(Object message) {
            PacketSender.send(message);
        }

        @Override
        @SuppressWarnings("unchecked")
        public Payload decode(RegistryFriendlyByteBuf buf) {
            // Example: a first byte of 3 selects MolangPacket and the rest of the buffer goes to
            // MolangPacket.decode; an unknown byte throws and fails the packet.
            byte id = buf.readByte();
            Registration<Object> registration = (Registration<Object>) byId.get(id);
            if (registration == null) {
                throw new IllegalArgumentException("Invalid index " + id + " on channel " + type.id());
            }
            return new Payload(type, registration.decoder().decode(buf), registration);
        }

        @Override
        public void encode(RegistryFriendlyByteBuf buf, Payload payload) {
            // Writes the id as a single byte ahead of the message body, so only the int's low
            // eight bits are kept.
            buf.writeByte(payload.registration().id());
            payload.registration().encoder().encode(payload.message(), buf);
        }

        @Override
        public void handle(Payload payload, IPayloadContext context) {
            // The direction is checked again on arrival, so a clientbound id such as 1 sent to the
            // server is rejected before any handler runs.
            if (payload.registration().direction() != context.flow()) {
                throw new IllegalArgumentException("Invalid network direction on message " + payload.registration().type().getName());
            }
            // Passes the context's player and connection; for clientbound messages that player is
            // the local one.
            payload.registration().handler().handle(payload.message(), context.player(), context.connection());
        }
    }
}
