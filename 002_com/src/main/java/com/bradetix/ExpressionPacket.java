package com.bradetix;

import com.obretra.bradetix.MolangPacket;

import net.minecraft.network.Connection;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;

/**
 * An expression a client ran on one of its entities (a roulette slider's assignment), sent to the
 * server, which has every player run it on that entity.
 */
public record ExpressionPacket(String expression, int entityId) {
    public static void encode(ExpressionPacket packet, FriendlyByteBuf buf) {
        buf.writeUtf(packet.expression);
        buf.writeVarInt(packet.entityId);
    }

    public static ExpressionPacket decode(FriendlyByteBuf buf) {
        return new ExpressionPacket(buf.readUtf(), buf.readVarInt());
    }

    public static void handle(ExpressionPacket packet, ServerPlayer player, Connection connection) {
        if (player == null || !player.isAlive() || player.level().getEntity(packet.entityId) == null) return;
        AnimationConfig.send(new MolangPacket(new int[]{packet.entityId}, packet.expression));
    }
}
