package com.obretra.bradetix;

import net.minecraft.class_2535;
import net.minecraft.class_1657;
import net.minecraft.network.Connection;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;

import org.jetbrains.annotations.NotNull;

/**
 * The client's answer to a matching VersionMessage: from then on the server sends this player the
 * mod's packets.
 */
public class ClientReadyMessage {

    public static void encode(ClientReadyMessage msg, FriendlyByteBuf buf) {
    }

    public static ClientReadyMessage decode(FriendlyByteBuf buf) {
        return new ClientReadyMessage();
    }

    public static void handle(ClientReadyMessage msg, @NotNull ServerPlayer player, @NotNull Connection connection) {
        PacketSender.markReady(player);
    }

    /**
     * The Fabric form (004's channel, id 52): the player's connection is marked with the channel
     * version, so ModNetworking counts the player as modded.
     */
    public static void handle(ClientReadyMessage msg, @NotNull class_1657 player, @NotNull class_2535 connection) {
        ModNetworking.setConnectionVersion(connection, ModNetworking.VERSION);
    }
}
