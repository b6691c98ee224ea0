/*
 * Sets up the mod's single Forge network channel and the messages it carries, and sends messages
 * on it. The static block builds the channel when the class is first loaded, and registerMessages
 * binds each packet class to its encoder, decoder, handler and single allowed direction.
 * sendToPlayer targets one player, and syncModel sends a player's model capability data to that
 * player and to the players tracking them.
 */
package com.obretra.bradetix;

import java.util.Optional;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.network.NetworkDirection;
import net.minecraftforge.fml.network.NetworkRegistry;
import net.minecraftforge.fml.network.PacketDistributor;
import net.minecraftforge.fml.network.simple.SimpleChannel;

public final class NetworkHandler {

    private static final String PROTOCOL_VERSION = "1.0.0";

    public static final SimpleChannel CHANNEL;

    public static void registerMessages() {
        // Ids are handed out in call order, 0 for the first registration up to 9 for the tenth, so
        // reordering these calls changes every later id and both sides must register the same
        // sequence.
        int packetId = 0;
        // 文件同步包（客户端 -> 服务端）
        CHANNEL.registerMessage(
            packetId++,
            FileSyncPacket.class,
            FileSyncPacket::encode,
            FileSyncPacket::decode,
            FileSyncPacket::handle,
            Optional.of(NetworkDirection.PLAY_TO_SERVER)
        );

        // 文件包（服务端 -> 客户端）
        CHANNEL.registerMessage(
            packetId++,
            FilePacket.class,
            FilePacket::encode,
            FilePacket::decode,
            FilePacket::handle,
            Optional.of(NetworkDirection.PLAY_TO_CLIENT)
        );

        // 模型数据包（服务端 -> 客户端）
        CHANNEL.registerMessage(
            packetId++,
            FilePacket.class,
            FilePacket::encode,
            FilePacket::decode,
            FilePacket::handle,
            Optional.of(NetworkDirection.PLAY_TO_CLIENT)
        );

        // 模型文件包（服务端 -> 客户端）
        CHANNEL.registerMessage(
            packetId++,
            ModelFilePacket.class,
            ModelFilePacket::encode,
            ModelFilePacket::decode,
            ModelFilePacket::handle,
            Optional.of(NetworkDirection.PLAY_TO_CLIENT)
        );

        // 模型同步包（服务端 -> 客户端）
        CHANNEL.registerMessage(
            packetId++,
            ModelSyncPacket.class,
            ModelSyncPacket::encode,
            ModelSyncPacket::decode,
            ModelSyncPacket::handle,
            Optional.of(NetworkDirection.PLAY_TO_CLIENT)
        );

        // 同步包（客户端 -> 服务端）
        CHANNEL.registerMessage(
            packetId++,
            SyncPacket.class,
            SyncPacket::encode,
            SyncPacket::decode,
            SyncPacket::handle,
            Optional.of(NetworkDirection.PLAY_TO_SERVER)
        );

        // 本地纹理设置包（服务端 -> 客户端）
        CHANNEL.registerMessage(
            packetId++,
            LocalTextureSetPacket.class,
            LocalTextureSetPacket::encode,
            LocalTextureSetPacket::decode,
            LocalTextureSetPacket::handle,
            Optional.of(NetworkDirection.PLAY_TO_CLIENT)
        );

        // 索引选择包（客户端 -> 服务端）
        CHANNEL.registerMessage(
            packetId++,
            IndexSelectPacket.class,
            IndexSelectPacket::encode,
            IndexSelectPacket::decode,
            IndexSelectPacket::handle,
            Optional.of(NetworkDirection.PLAY_TO_SERVER)
        );

        // 同步纹理设置包（服务端 -> 客户端）
        CHANNEL.registerMessage(
            packetId++,
            SyncTextureSetPacket.class,
            SyncTextureSetPacket::encode,
            SyncTextureSetPacket::decode,
            SyncTextureSetPacket::handle,
            Optional.of(NetworkDirection.PLAY_TO_CLIENT)
        );

        // 模型状态包（客户端 -> 服务端）
        CHANNEL.registerMessage(
            packetId++,
            ModelSyncMessage.class,
            ModelSyncMessage::encode,
            ModelSyncMessage::decode,
            ModelSyncMessage::handle,
            Optional.of(NetworkDirection.PLAY_TO_SERVER)
        );
    }

    /**
     * The supplier casts to ServerPlayerEntity, so the player passed in must be a server-side
     * player.
     */
    public static void sendToPlayer(Object message, PlayerEntity player) {
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity) player), message);
    }

    /**
     * The player's model has changed on the server: its copy goes to the player and to the players
     * tracking it (ModelSyncPacket), whose clients show it.
     */
    public static void syncModel(PlayerEntity player) {
        // If the player lacks the model capability, ifPresent sends nothing, and otherwise the
        // packet carries the result of func_145782_y() together with the model.
        player.getCapability(PlayerCapabilities.modelCapability).ifPresent(model ->
                CHANNEL.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> player), new ModelSyncPacket(player.func_145782_y(), model)));
    }

    static {
        // The version supplier and both acceptance checks use the literal "1.0.0", so a peer
        // reporting any other version string is rejected in either direction.
        CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("yes_steve_model", "network"),
            () -> "1.0.0",
            s -> s.equals("1.0.0"),
            s -> s.equals("1.0.0")
        );
    }
}
