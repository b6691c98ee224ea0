package com.obretra.bradetix;

import net.minecraft.network.Connection;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;

import org.jetbrains.annotations.NotNull;

/**
 * Client to server: an extra-animation key chose slot index of the player's model; index -1 goes
 * back to the default animation.
 */
public class SelectPacket {
    private final int index;
    private final String name;

    public SelectPacket(int index, String name) {
        this.index = index;
        this.name = name;
    }

    /**
     * Sent when the player moves while an extra animation holds: back to the default animation.
     */
    public static SelectPacket create() {
        return new SelectPacket(-1, "");
    }

    public static SelectPacket returnToDefault() {
        return new SelectPacket(-1, "");
    }

    public static void encode(SelectPacket packet, FriendlyByteBuf buf) {
        buf.writeVarInt(packet.index);
        buf.writeUtf(packet.name);
    }

    public static SelectPacket decode(FriendlyByteBuf buf) {
        return new SelectPacket(buf.readVarInt(), buf.readUtf());
    }

    /**
     * Index -1 stops the played animation; slots 0 to 7 play the model's extra animation of that
     * slot. Other indices are ignored.
     */
    public static void handle(SelectPacket packet, @NotNull ServerPlayer player, @NotNull Connection connection) {
        if (-1 <= packet.index && packet.index < 8) {
            PlayerModelResolver.resolve(player).ifPresent(resolver -> {
                if (packet.index == -1) {
                    resolver.stop(player);
                } else {
                    resolver.play(player, "extra" + packet.index);
                }
            });
        }
    }
}
