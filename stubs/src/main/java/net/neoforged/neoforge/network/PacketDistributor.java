// Stand-in for NeoForge's packet distributor: in this one-process game a payload is written with its
// registered codec, read back on the other side and handed to its registered handler there.
package net.neoforged.neoforge.network;

import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.network.Connection;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.handling.IPayloadHandler;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

public final class PacketDistributor {
    /** The client's end (receives clientbound payloads) and the server's end of the local connection. */
    public static final Connection CLIENT_CONNECTION = new Connection(PacketFlow.CLIENTBOUND);
    public static final Connection SERVER_CONNECTION = new Connection(PacketFlow.SERVERBOUND);

    private PacketDistributor() {}

    public static void sendToServer(CustomPacketPayload payload) {
        Player local = Minecraft.getInstance().player;
        if (local == null) return;
        ServerPlayer sender = ServerLifecycleHooks.getCurrentServer().getPlayerList().getPlayers().stream()
                .filter(p -> p.getUUID().equals(local.getUUID())).findFirst().orElse(null);
        // Unlike NeoForge, which sends the payload over the client's connection for the server to
        // handle later, this stub runs the handler at once on the calling thread; the context's
        // player is null when no server player has the local player's UUID.
        deliver(payload, sender, SERVER_CONNECTION, PacketFlow.SERVERBOUND);
    }

    /**
     * NeoForge sends to the given player's own connection, but this stub passes the payload to the
     * handler only when that player has the local client player's UUID, and otherwise drops it.
     */
    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload) {
        Player local = Minecraft.getInstance().player;
        if (local != null && local.getUUID().equals(player.getUUID())) {
            deliver(payload, local, CLIENT_CONNECTION, PacketFlow.CLIENTBOUND);
        }
    }

    public static void sendToPlayersTrackingEntity(Entity entity, CustomPacketPayload payload) {
        // The local player tracks every entity in its level, itself excluded.
        Player local = Minecraft.getInstance().player;
        if (local != null && !local.getUUID().equals(entity.getUUID())) {
            deliver(payload, local, CLIENT_CONNECTION, PacketFlow.CLIENTBOUND);
        }
    }

    public static void sendToPlayersTrackingEntityAndSelf(Entity entity, CustomPacketPayload payload) {
        Player local = Minecraft.getInstance().player;
        if (local != null) deliver(payload, local, CLIENT_CONNECTION, PacketFlow.CLIENTBOUND);
    }

    @SuppressWarnings("unchecked")
    private static void deliver(CustomPacketPayload payload, Player receiver, Connection connection, PacketFlow flow) {
        PayloadRegistrar.Registration registration = PayloadRegistrar.registered().get(payload.type());
        if (registration == null) throw new IllegalStateException("Unknown payload " + payload.type().id());
        StreamCodec<RegistryFriendlyByteBuf, CustomPacketPayload> codec =
                (StreamCodec<RegistryFriendlyByteBuf, CustomPacketPayload>) registration.codec();
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.buffer(),
                receiver == null ? null : receiver.registryAccess());
        codec.encode(buf, payload);
        CustomPacketPayload received = codec.decode(buf);
        IPayloadContext context = new IPayloadContext() {
            public Player player() { return receiver; }
            public Connection connection() { return connection; }
            public PacketFlow flow() { return flow; }
        };
        ((IPayloadHandler<CustomPacketPayload>) registration.handler()).handle(received, context);
    }
}
