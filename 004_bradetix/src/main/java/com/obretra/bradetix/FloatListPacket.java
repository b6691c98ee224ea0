/*
 * Carries a list of floats; on receipt the server relays them as a ParameterSyncPacket, tagged
 * with the sender's method_5628 value, to the players tracking that sender.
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
        this.values = values;
    }

    /**
     * The count is capped at 255 because read takes it back with readUnsignedByte; with 4-byte
     * floats, 3 values become 1 + 12 = 13 bytes.
     */
    public static void write(FloatListPacket packet, class_2540 buf) {
        if (packet.values.size() > 255) {
            throw new IllegalArgumentException("Too many values for a one-byte count: " + packet.values.size());
        }
        buf.method_52997(packet.values.size());
        for (float value : packet.values) {
            buf.method_52941(value);
        }
    }

    public static FloatListPacket read(class_2540 buf) {
        int size = buf.readUnsignedByte();
        // Presizing to the decoded count avoids regrowth, and a count of zero yields an empty
        // list.
        FloatArrayList values = new FloatArrayList(size);
        for (int i = 0; i < size; i++) {
            values.add(buf.readFloat());
        }
        return new FloatListPacket(values);
    }

    public static void handle(FloatListPacket packet, @NotNull class_3222 sender, @NotNull class_2535 netManager) {
        ModNetworking.sendToTrackingPlayers(new ParameterSyncPacket(sender.method_5628(), packet.values), sender);
    }
}
