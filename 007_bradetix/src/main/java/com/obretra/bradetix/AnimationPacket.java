package com.obretra.bradetix;

import net.minecraft.network.Connection;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

import org.jetbrains.annotations.NotNull;

public class AnimationPacket {
    private final String animationName;
    private final int entityId;

    public AnimationPacket(String animationName, int entityId) {
        this.animationName = animationName;
        this.entityId = entityId;
    }

    public static void encode(AnimationPacket packet, FriendlyByteBuf buffer) {
        buffer.writeUtf(packet.animationName);
        buffer.writeVarInt(packet.entityId);
    }

    public static AnimationPacket decode(FriendlyByteBuf buffer) {
        return new AnimationPacket(buffer.readUtf(), buffer.readVarInt());
    }

    public static void handle(AnimationPacket packet, @NotNull ServerPlayer player, @NotNull Connection connection) {
        handleOnServer(packet, player);
    }

    private static void handleOnServer(AnimationPacket packet, ServerPlayer player) {
        if (player == null || !player.isAlive()) {
            return;
        }

        Entity entity = player.level().getEntity(packet.entityId);
        if (entity == null) {
            return;
        }

        PacketSender.send(new MolangPacket(packet.entityId, packet.animationName), entity);
    }
}
