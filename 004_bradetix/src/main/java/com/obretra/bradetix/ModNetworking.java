/*
 * Sets up one network channel for the mod, registers each packet type on it and routes outgoing
 * packets to the server, one player, all players or the players tracking an entity. A peer counts
 * as modded only when its Netty channel carries a version attribute equal to VERSION.
 * setConnectionVersion writes that attribute once per connection, and the isModded checks read it.
 * sendToServer checks the client's connection before it sends, but the server-side send methods
 * pass messages straight to the registry.
 */
package com.obretra.bradetix;

import com.obretra.bradetix.mixin.ConnectionAccessor;
import com.obretra.bradetix.mixin.ServerGameConnectionAccessor;

import io.netty.util.AttributeKey;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;
import net.minecraft.class_2535;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_634;

import org.jetbrains.annotations.Nullable;

public final class ModNetworking {
    public static final String VERSION = "2.5.1";
    /**
     * The dots in the version become underscores in the path, so "2.5.1" gives the path "2_5_1"
     * under the yes_steve_model namespace.
     */
    public static final class_2960 CHANNEL_ID = class_2960.method_60655("yes_steve_model", "2.5.1".replace('.', '_'));
    public static final YsmNetworkChannel REGISTRY = new YsmNetworkChannel(CHANNEL_ID);
    /**
     * The key stores the agreed version on the Netty channel itself, so the value lasts as long as
     * that connection.
     */
    private static final AttributeKey<String> CHANNEL_VERSION_KEY = AttributeKey.valueOf("yes_steve_model_channel_version");

    /**
     * compareAndSet against null means only the first call on a connection records a version;
     * later calls leave it unchanged and return false.
     */
    public static boolean setConnectionVersion(class_2535 connection, String channelVersion) {
        return ((ConnectionAccessor) connection).getChannel().attr(CHANNEL_VERSION_KEY).compareAndSet(null, channelVersion);
    }

    /**
     * A player whose connection listener field is still null is treated as unmodded rather than
     * raising an error.
     */
    public static boolean isPlayerModded(class_3222 serverPlayer) {
        return serverPlayer.field_13987 != null && isConnectionModded(((ServerGameConnectionAccessor) serverPlayer.field_13987).getConnection());
    }

    public static boolean isClientModded() {
        // There is no packet listener while the client is not connected to a server, and in that
        // case the client reports unmodded.
        class_634 clientPacketListener = class_310.method_1551().method_1562();
        if (clientPacketListener == null) {
            return false;
        }
        return isConnectionModded(clientPacketListener.method_48296());
    }

    /**
     * An unset attribute reads as null, which never equals VERSION, so a connection is modded only
     * after a matching version has been recorded on it.
     */
    public static boolean isConnectionModded(@Nullable class_2535 connection) {
        return connection != null && ((ConnectionAccessor) connection).getChannel() != null && VERSION.equals(((ConnectionAccessor) connection).getChannel().attr(CHANNEL_VERSION_KEY).get());
    }

    /**
     * Each registration ties a numeric id and a direction to a message class with its encoder,
     * decoder and handler; the ids are not contiguous, jumping from 9 to 15 and from 22 to 51.
     */
    public static void registerPackets() {
        REGISTRY.registerClientbound(1, ByteBufPayload.class, ByteBufPayload::write, ByteBufPayload::read, ByteBufPayload::handle);
        REGISTRY.registerServerbound(2, BufferHolder.class, BufferHolder::writeTo, BufferHolder::readFrom, BufferHolder::sendTo);
        REGISTRY.registerClientbound(3, MolangPacket.class, MolangPacket::encode, MolangPacket::decode, MolangPacket::handle);
        REGISTRY.registerClientbound(4, FabricModelSyncPacket.class, FabricModelSyncPacket::write, FabricModelSyncPacket::read, FabricModelSyncPacket::handle);
        REGISTRY.registerServerbound(5, StringPairPacket.class, StringPairPacket::write, StringPairPacket::read, StringPairPacket::handle);
        REGISTRY.registerClientbound(6, StarModelsPacket.class, StarModelsPacket::encode, StarModelsPacket::decode, StarModelsPacket::handle);
        REGISTRY.registerServerbound(7, EntityActionPacket.class, EntityActionPacket::write, EntityActionPacket::read, EntityActionPacket::handle);
        REGISTRY.registerClientbound(8, StringSetPacket.class, StringSetPacket::write, StringSetPacket::read, StringSetPacket::handle);
        REGISTRY.registerServerbound(9, StringFlagPacket.class, StringFlagPacket::write, StringFlagPacket::read, StringFlagPacket::handle);
        REGISTRY.registerServerbound(15, ModPacket15.class, ModPacket15::encode, ModPacket15::decode, ModPacket15::handle);
        REGISTRY.registerClientbound(16, ProjectileModelPacket.class, ProjectileModelPacket::write, ProjectileModelPacket::read, ProjectileModelPacket::handle);
        REGISTRY.registerServerbound(17, ModelUpdatePacket.class, ModelUpdatePacket::write, ModelUpdatePacket::read, ModelUpdatePacket::handle);
        REGISTRY.registerServerbound(18, FloatListPacket.class, FloatListPacket::write, FloatListPacket::read, FloatListPacket::handle);
        REGISTRY.registerClientbound(19, ParameterSyncPacket.class, ParameterSyncPacket::write, ParameterSyncPacket::read, ParameterSyncPacket::handle);
        REGISTRY.registerClientbound(20, FabricModelSyncPacket2.class, FabricModelSyncPacket2::write, FabricModelSyncPacket2::read, FabricModelSyncPacket2::sendSyncPacket);
        REGISTRY.registerClientbound(21, ExtraModelData.class, ExtraModelData::write, ExtraModelData::read, ExtraModelData::handle);
        REGISTRY.registerClientbound(22, EntityAnimationPacket.class, EntityAnimationPacket::encode, EntityAnimationPacket::decode, EntityAnimationPacket::handle);
        REGISTRY.registerClientbound(51, ModPacket51.class, ModPacket51::write, ModPacket51::read, ModPacket51::handle);
        REGISTRY.registerServerbound(52, ClientReadyMessage.class, ClientReadyMessage::encode, ClientReadyMessage::decode, ClientReadyMessage::handle);
    }

    @Environment(EnvType.CLIENT)
    public static void sendToServer(Object message) {
        // If the server side lacks the mod, the message is dropped silently and nothing is sent.
        if (isClientModded()) {    // 如果客户端安装了Mod
            REGISTRY.sendToServer(message);   // 则向服务器发送数据包
        }
    }

    /**
     * These senders reorder the arguments to the registry's target-first form and do no modded
     * check of their own.
     */
    public static void sendToPlayer(Object message, class_3222 player) {
        REGISTRY.sendToPlayer(player, message);
    }

    public static void sendToAll(Object message) {
        REGISTRY.sendToAll(message);
    }

    public static void sendToTrackingEntity(Object message, class_1297 entity) {
        REGISTRY.sendToTrackingEntity(entity, message);
    }

    public static void sendToTrackingPlayers(Object message, class_3222 serverPlayer) {
        REGISTRY.sendToTrackingPlayers(serverPlayer, message);
    }
}
