/*
 * Carries an entity id and a list of floats. write puts a VarInt id, a one-byte count and then
 * each float in list order, and read takes them back in that same order. The two handle overloads
 * deliver the values differently. One looks up the entity in the client level and passes the
 * values to its PlayerVariableData. The other registers a callback that applies the values to the
 * entity's model cache once that entity is loaded.
 */
package com.obretra.bradetix;

import net.minecraft.class_2535;
import net.minecraft.class_1657;
import it.unimi.dsi.fastutil.floats.FloatArrayList;

import java.util.Iterator;

import net.minecraft.client.Minecraft;
import net.minecraft.network.Connection;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Player;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ParameterSyncPacket {
    private final int entityId;
    private final FloatArrayList values;

    public ParameterSyncPacket(int entityId, FloatArrayList values) {
        this.entityId = entityId;
        this.values = values;
    }

    public static void write(ParameterSyncPacket message, FriendlyByteBuf buffer) {
        buffer.writeVarInt(message.entityId);
        // Lists above 255 are rejected because only the low byte of the count is written. A
        // 256-value list would be read back with a count of 0.
        if (message.values.size() > 255) {
            throw new IllegalArgumentException("Too many values for a one-byte count: " + message.values.size());
        }
        buffer.writeByte(message.values.size());
        Iterator<Float> it = message.values.iterator();
        while (it.hasNext()) {
            buffer.writeFloat(it.next());
        }
    }

    public static ParameterSyncPacket read(FriendlyByteBuf buffer) {
        int id = buffer.readVarInt();
        // The count comes back as an unsigned byte, so a list must hold at most 255 values to
        // round-trip.
        int size = buffer.readUnsignedByte();
        FloatArrayList parameters = new FloatArrayList(size);
        for (int i = 0; i < size; i++) {
            parameters.add(buffer.readFloat());
        }
        return new ParameterSyncPacket(id, parameters);
    }

    public static void handle(ParameterSyncPacket message, @Nullable Player player, @NotNull Connection connector) {
        // The values are used only when the entity with that id in the client level is a Player.
        // Otherwise the message has no effect.
        if (Minecraft.getInstance().level.getEntity(message.entityId) instanceof Player target) {
            PlayerVariableData.find(target).ifPresent(data -> data.receiveValues(message.values));
        }
    }

    /**
     * The Fabric form (004's channel, id 19): the values go to the player's model as its synced
     * pose, when the player is loaded.
     */
    public static void handle(ParameterSyncPacket message, @Nullable class_1657 player, @NotNull class_2535 connection) {
        EntityCallbackRegistry.whenEntityLoaded(message.entityId, entity -> entity.getModelCache().ifPresent(cache -> cache.applyPose(message.values)));
    }
}
