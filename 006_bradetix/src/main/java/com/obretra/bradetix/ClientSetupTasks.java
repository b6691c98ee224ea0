/*
 * Creates the mod's single network channel and registers each packet type on it with a numeric id,
 * an encoder, a decoder, a handler and the one direction it may travel. setup must run on both
 * sides before any packet is sent, with identical id-to-class pairs, because the receiver uses the
 * id written on the wire to pick the decoder. sendTo is the shortcut for sending one message to
 * one player.
 */
package com.obretra.bradetix;

import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * The Forge form's channel (yes_steve_model:network, protocol "1.0.0"): setup registers the
 * packets on it, each by its id; both sides register them the same way.
 */
public final class ClientSetupTasks {
    private static final String PROTOCOL_VERSION = "1.0.0";

    /**
     * Both acceptance checks are PROTOCOL_VERSION::equals, so a peer reporting any other version
     * string, such as "1.0.1", is not accepted.
     */
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(new ResourceLocation(BradeTix.MOD_ID, "network"),
            () -> PROTOCOL_VERSION, PROTOCOL_VERSION::equals, PROTOCOL_VERSION::equals);

    private ClientSetupTasks() {
    }

    public static void setup() {
        // PLAY_TO_SERVER packets are requests from the client and PLAY_TO_CLIENT ones carry data
        // down; changing any id here changes the wire format for both sides.
        CHANNEL.registerMessage(0, ModelListPacket2.class, ModelListPacket2::encode, ModelListPacket2::decode, ModelListPacket2::handle, Optional.of(NetworkDirection.PLAY_TO_SERVER));
        CHANNEL.registerMessage(1, ModelDataPacket.class, ModelDataPacket::encode, ModelDataPacket::decode, ModelDataPacket::handle, Optional.of(NetworkDirection.PLAY_TO_CLIENT));
        CHANNEL.registerMessage(3, ModelFilePacket.class, ModelFilePacket::encode, ModelFilePacket::decode, ModelFilePacket::handleFile, Optional.of(NetworkDirection.PLAY_TO_CLIENT));
        CHANNEL.registerMessage(4, ModelSyncPacket.class, ModelSyncPacket::encode, ModelSyncPacket::decode, ModelSyncPacket::handleSync, Optional.of(NetworkDirection.PLAY_TO_CLIENT));
        CHANNEL.registerMessage(5, LocationPairPacket.class, LocationPairPacket::encode, LocationPairPacket::decode, LocationPairPacket::handle, Optional.of(NetworkDirection.PLAY_TO_SERVER));
        CHANNEL.registerMessage(6, ModelIdsSyncPacket.class, ModelIdsSyncPacket::encode, ModelIdsSyncPacket::decode, ModelIdsSyncPacket::handle, Optional.of(NetworkDirection.PLAY_TO_CLIENT));
        CHANNEL.registerMessage(7, ExtraPacket.class, ExtraPacket::encode, ExtraPacket::decode, ExtraPacket::handle, Optional.of(NetworkDirection.PLAY_TO_SERVER));
        CHANNEL.registerMessage(8, ModelListPacket.class, ModelListPacket::encode, ModelListPacket::decode, ModelListPacket::handle, Optional.of(NetworkDirection.PLAY_TO_CLIENT));
        CHANNEL.registerMessage(9, TexturePacket.class, TexturePacket::encode, TexturePacket::decode, TexturePacket::handle, Optional.of(NetworkDirection.PLAY_TO_SERVER));
    }

    public static void sendTo(Object message, ServerPlayer player) {
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), message);
    }
}
