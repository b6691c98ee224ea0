/*
 * Carries an entity id and a list of floats between sides. write encodes the id with the buffer's
 * method_10804, then a single count byte, then each float. read decodes in the same order. handle
 * looks the id up in the client world and, if the result is a class_1657, passes the values to
 * that entity's models.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.floats.FloatArrayList;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_2535;
import net.minecraft.class_2540;
import net.minecraft.class_310;

import org.jetbrains.annotations.Nullable;

public class FloatArrayPacket {
    private final int id;

    private final FloatArrayList values;

    public FloatArrayPacket(int id, FloatArrayList values) {
        this.id = id;
        this.values = values;
    }

    public static void write(FloatArrayPacket packet, class_2540 friendlyBuf) {
        friendlyBuf.method_10804(packet.id);
        // The count is written as one byte and read back unsigned, so 0 to 255 values fit; 256
        // would wrap to 0 and shift every float that follows.
        if (packet.values.size() > 255) {
            throw new IllegalArgumentException("Too many values for a one-byte count: " + packet.values.size());
        }
        friendlyBuf.writeByte(packet.values.size());

        for (float value : packet.values) {
            friendlyBuf.writeFloat(value);
        }
    }

    public static FloatArrayPacket read(class_2540 friendlyBuf) {
        int id = friendlyBuf.method_10816();
        int size = friendlyBuf.readUnsignedByte();
        FloatArrayList values = new FloatArrayList(size);

        for (int i = 0; i < size; i++) {
            values.add(friendlyBuf.readFloat());
        }

        return new FloatArrayPacket(id, values);
    }

    public static void handle(FloatArrayPacket packet, @Nullable class_1657 player, class_2535 sender) {
        class_1297 entity = class_310.method_1551().field_1687.method_8469(packet.id);

        if (entity instanceof class_1657) {
            entity.getOwnModels().ifPresent(models -> models.applyValues(packet.values));
        }
    }
}
