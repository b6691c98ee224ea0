/*
 * Network message carrying a list of floats. encode writes a one-byte count and then each float,
 * and decode reads them back in the same order. handle relays the values as a ParameterSyncPacket
 * tagged with the sending player's entity id.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.floats.FloatArrayList;

import net.minecraft.network.Connection;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

import org.jetbrains.annotations.NotNull;

public class FloatArrayPacket {
    private final FloatArrayList values;

    public FloatArrayPacket(FloatArrayList values) {
        this.values = values;
    }

    public static void encode(FloatArrayPacket packet, FriendlyByteBuf buf) {
        // The count is sent as one byte and read back unsigned, so only lists of 0 to 255 floats
        // decode to the same length.
        if (packet.values.size() > 255) {
            throw new IllegalArgumentException("Too many values for a one-byte count: " + packet.values.size());
        }
        buf.writeByte(packet.values.size());
        for (float value : packet.values) {
            buf.writeFloat(value);
        }
    }

    public static FloatArrayPacket decode(FriendlyByteBuf buf) {
        // readUnsignedByte yields 0 to 255, so the list is presized to the exact count before the
        // floats are read.
        int size = buf.readUnsignedByte();
        FloatArrayList values = new FloatArrayList(size);
        for (int i = 0; i < size; i++) {
            values.add(buf.readFloat());
        }
        return new FloatArrayPacket(values);
    }

    public static void handle(FloatArrayPacket packet, @NotNull ServerPlayer playerEntity, @NotNull Connection handler) {
        // Wraps the floats with the player's entity id and passes the new packet to
        // PacketSender.send together with that player.
        PacketSender.send((Object) new ParameterSyncPacket(playerEntity.getId(), packet.values), (Player) playerEntity);
    }
}
