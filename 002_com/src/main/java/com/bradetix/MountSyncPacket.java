/*
 * Carries a MaidMessage from a client and applies it on the server to the entity whose id the
 * message names. encode and decode are a matching pair, and MaidMessage owns the byte layout.
 * handle checks who the target is and then hands off to applyTo. applyTo sends the message to a
 * maid, or merges it into a player's capability data.
 */
package com.bradetix;

import net.minecraft.network.Connection;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

import org.jetbrains.annotations.NotNull;

public class MountSyncPacket {
    public final MaidMessage payload;

    public MountSyncPacket(MaidMessage good) {
        payload = good;
    }

    public static void encode(MountSyncPacket message, FriendlyByteBuf buf) {
        MaidMessage.write(message.payload, buf);
    }

    public static MountSyncPacket decode(FriendlyByteBuf buf) {
        return new MountSyncPacket(MaidMessage.read(buf, false));
    }

    /**
     * The sender may target itself, a maid or any other non-player entity. A message that names a
     * different player is dropped here, before anything is looked up again or changed.
     */
    public static void handle(MountSyncPacket msg, @NotNull ServerPlayer ctx, @NotNull Connection connection) {
        Entity target = ctx.level().getEntity(msg.payload.entityId);
        if (target instanceof ServerPlayer && target != ctx) {
            return;
        }
        applyTo(msg, ctx.serverLevel());
    }

    /**
     * The entity is looked up again in the server level. If it is neither a maid nor a player, the
     * message is ignored.
     */
    private static void applyTo(MountSyncPacket msg, ServerLevel level) {
        Entity entity = level.getEntity(msg.payload.entityId);
        if (MaidCompat.isMaid(entity)) {
            MaidCompat.notifyMaidWithMessage(entity, msg.payload);
        } else if (entity instanceof ServerPlayer player) {
            PlayerCapabilities.getFor(player).ifPresent(playerData -> {
                // The floats are merged into the player's own data first. That way, when storage
                // is forwarded to a vehicle below, it already holds this message's values.
                playerData.mergeFloats(player, msg.payload);
                // Only the driving passenger forwards its data to the vehicle
                if (player.getVehicle() != null && player.getVehicle().getFirstPassenger() == player) {
                    // The player's storage is applied to the vehicle under the player's model id.
                    // Nothing happens if the vehicle has no capability or the player has no
                    // storage.
                    var vehicleData = VehicleCapabilities.get(player.getVehicle());
                    vehicleData.ifPresent(v -> playerData.getStorage().ifPresent(storage -> v.apply(playerData.getModelId(), storage)));
                }
            });
        }
    }
}
