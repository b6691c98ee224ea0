/*
 * Network message that carries an entity id, two texture name strings, a flag and a nested
 * SyncPacket. encode and decode handle the fields in the same order. handle looks up the entity by
 * id and applies the data only when the entity is a player whose model data is present.
 */
package com.bradetix;

import net.minecraft.network.Connection;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SyncPayload {
    private final int id;
    private final String name;
    private final String value;
    private final boolean enabled;
    private final SyncPacket payload;

    public SyncPayload(int id, String name, String value, boolean enabled, SyncPacket payload) {
        this.id = id;
        this.name = name;
        this.value = value;
        this.payload = payload;
        this.enabled = enabled;
    }

    /**
     * The field order must match decode exactly: a varint id, name, value, a boolean, then the
     * nested packet; any mismatch shifts every later read.
     */
    public static void encode(SyncPayload msg, RegistryFriendlyByteBuf buf) {
        buf.writeVarInt(msg.id);
        buf.writeUtf(msg.name);
        buf.writeUtf(msg.value);
        buf.writeBoolean(msg.enabled);
        SyncPacket.encode(msg.payload, buf);
    }

    public static SyncPayload decode(RegistryFriendlyByteBuf buf) {
        int id = buf.readVarInt();
        String name = buf.readUtf();
        String value = buf.readUtf();
        boolean enabled = buf.readBoolean();
        SyncPacket payload = SyncPacket.decode(buf);

        return new SyncPayload(id, name, value, enabled, payload);
    }

    public static void handle(SyncPayload message, @Nullable Player player, @NotNull Connection connection) {
        // The player and connection arguments are unused, and the target is found only through the
        // entity id in the message.
        EntityTrackers.forEntity(message.id, (e) -> applyToPlayer(e, message));
    }

    private static void applyToPlayer(Entity entity, SyncPayload message) {
        if (entity instanceof Player player) {
            PlayerModelData.fromPlayer(player).ifPresent((data) -> {
                data.setTextureNames(message.name, message.value);
                // The enabled field is passed straight to setHidden.
                data.setHidden(message.enabled);
                // The nested packet is applied only inside this branch, so an entity that is not a
                // player, or has no model data, ignores the whole message.
                SyncPacket.apply(entity, message.payload);
            });
        }
    }
}
