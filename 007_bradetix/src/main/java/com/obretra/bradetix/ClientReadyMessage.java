package com.obretra.bradetix;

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
}
