/*
 * Carries a VariableSnapshot from a client and applies it on the server to the entity named by its
 * entityId. encode and decode delegate the wire format to VariableSnapshot. handle drops snapshots
 * aimed at a different server player, then applyToEntity takes one of two paths. Model entities go
 * to ClientInitializer; for players, the snapshot goes through the resolved player model data and
 * is mirrored onto the vehicle they ride.
 */
package com.obretra.bradetix;

import net.minecraft.network.Connection;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

import org.jetbrains.annotations.NotNull;

public class ModelPacket {

    public final VariableSnapshot data;

    public ModelPacket(VariableSnapshot pair) {
        this.data = pair;
    }

    public static void encode(ModelPacket packet, FriendlyByteBuf buffer) {
        VariableSnapshot.write(packet.data, buffer);
    }

    public static ModelPacket decode(FriendlyByteBuf buffer) {
        return new ModelPacket(VariableSnapshot.read(buffer, false));
    }

    public static void handle(ModelPacket message, @NotNull ServerPlayer context, @NotNull Connection ctx) {
        Entity target = context.serverLevel().getEntity(message.data.entityId);
        // A sender may target itself or any entity that is not a server player; snapshots for
        // other players are ignored.
        if (target instanceof ServerPlayer && target != context) {
            return;
        }
        applyToEntity(message, context.serverLevel());
    }

    private static void applyToEntity(ModelPacket message, ServerLevel level) {
        Entity entity = level.getEntity(message.data.entityId);
        // Model entities return here, so the player branch below never runs for them.
        if (ClientInitializer.isModelEntity(entity)) {
            ClientInitializer.applyModel(entity, message.data);
            return;
        }
        if (entity instanceof ServerPlayer player) {
            PlayerModelResolver.resolve(player).ifPresent(data -> {
                data.applyVariables(player, message.data);
                // Only the vehicle's first passenger copies its shared variable state into the
                // vehicle's NBT data, so other riders never overwrite it.
                if (player.getVehicle() != null && player.getVehicle().getFirstPassenger() == player) {
                    ModelNbtData.fromEntity(player.getVehicle())
                            .ifPresent(nbt -> data.getSharedState().ifPresent(variableData -> nbt.setVariables(data.getSyncPacket(), variableData)));
                }
            });
        }
    }
}
