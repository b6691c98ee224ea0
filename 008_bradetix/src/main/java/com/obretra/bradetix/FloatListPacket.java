/*
 * Writes a list of floats to a buffer as a one-byte count followed by each float, and reads it
 * back in the same order. A list of 1.5 and 2.0 takes one count byte plus two four-byte floats,
 * nine bytes in all; an empty list writes only a zero count.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.floats.FloatArrayList;

import net.minecraft.class_2535;
import net.minecraft.class_2540;
import net.minecraft.class_3222;

import org.jetbrains.annotations.NotNull;

public class FloatListPacket {
    private final FloatArrayList values;

    public FloatListPacket(FloatArrayList values) {
        // Keeps the given list itself, so later changes to it show in the packet.
        this.values = values;
    }

    public static void writeToBuffer(FloatListPacket packet, class_2540 buffer) {
        // The count is read back as an unsigned byte, so the list must hold at most 255 values to
        // return with the same size.
        if (packet.values.size() > 255) {
            throw new IllegalArgumentException("Too many values for a one-byte count: " + packet.values.size());
        }
        buffer.writeByte(packet.values.size());
        for (float value : packet.values) {
            buffer.writeFloat(value);
        }
    }

    public static FloatListPacket readFromBuffer(class_2540 buffer) {
        int size = buffer.readUnsignedByte();
        // The count is read unsigned, giving 0 to 255, and also sizes the list up front.
        FloatArrayList values = new FloatArrayList(size);
        for (int i = 0; i < size; i++) {
            values.add(buffer.readFloat());
        }
        return new FloatListPacket(values);
    }

    public static void sendToPlayer(FloatListPacket packet, @NotNull class_3222 player, @NotNull class_2535 networkManager) {
        // Wraps the values with the number from player.method_5628() in a FloatArrayPacket and
        // hands it to HandlerDispatcher for that player.
        HandlerDispatcher.send(new FloatArrayPacket(player.method_5628(), packet.values), player);
    }
}
