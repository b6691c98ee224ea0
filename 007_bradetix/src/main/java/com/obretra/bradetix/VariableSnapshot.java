/*
 * Carries one entity's float variables with a version number over the network. write sends the
 * entity id, a var-int version, a one-byte entry count, then each string key with its float. read
 * reverses this and either keeps the string keys or maps each key to an int id through
 * BoneIdMapper. After read, exactly one of the two maps is set and the other is null.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.ints.Int2FloatArrayMap;
import it.unimi.dsi.fastutil.objects.Object2FloatArrayMap;

import net.minecraft.network.FriendlyByteBuf;

public class VariableSnapshot {

    public final int entityId;

    public final int version;

    public final Object2FloatArrayMap<String> values;

    public final Int2FloatArrayMap intValues;

    public VariableSnapshot(int entityId, Object2FloatArrayMap<String> values, Int2FloatArrayMap intValues, int version) {
        this.entityId = entityId;
        this.values = values;
        this.intValues = intValues;
        this.version = version;
    }

    public static void write(VariableSnapshot variableSnapshot, FriendlyByteBuf friendlyByteBuf) {
        friendlyByteBuf.writeInt(variableSnapshot.entityId);
        friendlyByteBuf.writeVarInt(variableSnapshot.version);
        // The count goes out as one byte, so values must hold at most 255 entries for read to get
        // the size back.
        friendlyByteBuf.writeByte(variableSnapshot.values.size());
        variableSnapshot.values.object2FloatEntrySet().fastForEach(entry -> {
            friendlyByteBuf.writeUtf((String) entry.getKey());
            friendlyByteBuf.writeFloat(entry.getFloatValue());
        });
    }

    public static VariableSnapshot read(FriendlyByteBuf friendlyByteBuf, boolean hasIntValues) {
        int entityId = friendlyByteBuf.readInt();
        int version = friendlyByteBuf.readVarInt();
        // Read unsigned to match the single byte written, giving a count from 0 to 255.
        int valueCount = friendlyByteBuf.readUnsignedByte();

        Int2FloatArrayMap intValues = null;
        Object2FloatArrayMap<String> values = null;

        if (hasIntValues) {
            int[] indices = new int[valueCount];
            float[] floatValues = new float[valueCount];
            for (int i = 0; i < valueCount; i++) {
                // Each key string is still read in full and swapped for its id, so the wire format
                // is the same either way.
                indices[i] = BoneIdMapper.getId(friendlyByteBuf.readUtf());
                floatValues[i] = friendlyByteBuf.readFloat();
            }
            intValues = new Int2FloatArrayMap(indices, floatValues);
        } else {
            String[] keys = new String[valueCount];
            float[] floatValues = new float[valueCount];
            for (int i = 0; i < valueCount; i++) {
                keys[i] = friendlyByteBuf.readUtf();
                floatValues[i] = friendlyByteBuf.readFloat();
            }
            // The key and value arrays line up by index, so entry i pairs keys[i] with
            // floatValues[i].
            values = new Object2FloatArrayMap<>(keys, floatValues);
        }

        return new VariableSnapshot(entityId, values, intValues, version);
    }
}
