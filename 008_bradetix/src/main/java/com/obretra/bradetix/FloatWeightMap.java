/*
 * Holds float weights keyed by string or by int, together with a version and a sort order, and
 * moves them through a class_2540 buffer. write emits the version, the sort order, a one-byte
 * entry count, and then each key followed by its float. read consumes the same fields in the same
 * order, so the two methods must change together. read fills exactly one of the two maps and
 * leaves the other null, depending on resolveIds.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.ints.Int2FloatArrayMap;
import it.unimi.dsi.fastutil.objects.Object2FloatArrayMap;

import net.minecraft.class_2540;

public class FloatWeightMap {

    public final int version;

    public final int sortOrder;

    public final Object2FloatArrayMap<String> stringWeights;

    public final Int2FloatArrayMap intWeights;

    public FloatWeightMap(int version, Object2FloatArrayMap<String> obj, Int2FloatArrayMap map, int sortOrder) {
        this.version = version;
        this.stringWeights = obj;
        this.intWeights = map;
        this.sortOrder = sortOrder;
    }

    public static void write(FloatWeightMap entry, class_2540 buf) {
        buf.writeInt(entry.version);
        buf.method_10804(entry.sortOrder);
        // The count travels as one byte and is read back unsigned, so 0 to 255 entries fit. For
        // example, 256 entries throw here, after the version and sort order are already in the
        // buffer but before the count is written.
        if (entry.stringWeights.size() > 255) {
            throw new IllegalArgumentException("Too many values for a one-byte count: " + entry.stringWeights.size());
        }
        buf.writeByte(entry.stringWeights.size());
        // Only stringWeights is serialized; intWeights is never written.
        entry.stringWeights.object2FloatEntrySet().fastForEach(pair -> {
            buf.method_10814(pair.getKey());
            buf.writeFloat(pair.getFloatValue());
        });
    }

    public static FloatWeightMap read(class_2540 buf, boolean resolveIds) {
        Int2FloatArrayMap intMap;
        Object2FloatArrayMap stringMap;
        int readInt = buf.readInt();
        int sortOrder = buf.method_10816();
        int readByte = buf.readUnsignedByte();
        // With resolveIds set, keys are mapped to numeric ids and only the int map is filled
        if (resolveIds) {
            int[] ids = new int[readByte];
            float[] values = new float[readByte];
            for (int i = 0; i < readByte; i++) {
                ids[i] = IdRegistry.getOrRegisterId(buf.method_19772());
                values[i] = buf.readFloat();
            }
            intMap = new Int2FloatArrayMap(ids, values);
            stringMap = null;
        } else {
            String[] keys = new String[readByte];
            float[] values2 = new float[readByte];
            for (int i2 = 0; i2 < readByte; i2++) {
                keys[i2] = buf.method_19772();
                values2[i2] = buf.readFloat();
            }
            stringMap = new Object2FloatArrayMap(keys, values2);
            intMap = null;
        }
        return new FloatWeightMap(readInt, stringMap, intMap, sortOrder);
    }
}
