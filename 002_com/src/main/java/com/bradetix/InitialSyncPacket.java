package com.bradetix;

import net.minecraft.network.Connection;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Player;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Sent to a player who logs in: the server's channel version, which opens the channel on a client
 * of the same version.
 */
public class InitialSyncPacket {
    private final String version;

    public InitialSyncPacket() {
        this(AnimationConfig.VERSION);
    }

    public InitialSyncPacket(String version) {
        this.version = version;
    }

    public static void encode(InitialSyncPacket packet, FriendlyByteBuf buf) {
        buf.writeUtf(packet.version);
    }

    public static InitialSyncPacket decode(FriendlyByteBuf buf) {
        return new InitialSyncPacket(buf.readUtf());
    }

    public static void handle(InitialSyncPacket packet, @Nullable Player player, @NotNull Connection connection) {
        if (!AnimationConfig.onServerVersion(connection, packet.version)) {
            BradeTix.LOGGER.warn("The server's channel version {} is not {}", packet.version, AnimationConfig.VERSION);
        }
    }
}
