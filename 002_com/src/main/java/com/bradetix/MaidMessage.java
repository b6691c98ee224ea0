/*
 * Carries one entity's model variables across the network as a flat record. write lays the fields
 * out and read rebuilds them in the same order, so the two methods must change together.
 */
package com.bradetix;

import it.unimi.dsi.fastutil.objects.Object2FloatArrayMap;
import it.unimi.dsi.fastutil.objects.Object2FloatMap;

import net.minecraft.network.FriendlyByteBuf;

import org.jetbrains.annotations.Nullable;

/**
 * A model's variables sent for an entity: the model's id, the values by variable name, and an
 * extra text (an animation) sent only where the reader reads it.
 */
public class MaidMessage {
    public final int modelId;
    public final Object2FloatMap<String> values;
    @Nullable
    public final String extra;
    public final int entityId;

    public MaidMessage(int modelId, Object2FloatMap<String> values, @Nullable String extra, int entityId) {
        this.modelId = modelId;
        this.values = values;
        this.extra = extra;
        this.entityId = entityId;
    }

    /**
     * Field order is model id, entry count, each name with its float, then entity id, and last the
     * extra text if present. An empty map writes a count of zero and no entries.
     */
    public static void write(MaidMessage message, FriendlyByteBuf buf) {
        buf.writeVarInt(message.modelId);
        buf.writeVarInt(message.values.size());
        for (Object2FloatMap.Entry<String> entry : message.values.object2FloatEntrySet()) {
            buf.writeUtf(entry.getKey());
            buf.writeFloat(entry.getFloatValue());
        }
        buf.writeVarInt(message.entityId);
        if (message.extra != null) buf.writeUtf(message.extra);
    }

    /**
     * The buffer holds no marker for the extra text, so withExtra must match whether the writer
     * had one. The values come back in a new array map.
     */
    public static MaidMessage read(FriendlyByteBuf buf, boolean withExtra) {
        int modelId = buf.readVarInt();
        int size = buf.readVarInt();
        Object2FloatArrayMap<String> values = new Object2FloatArrayMap<>();
        for (int i = 0; i < size; i++) values.put(buf.readUtf(), buf.readFloat());
        int entityId = buf.readVarInt();
        return new MaidMessage(modelId, values, withExtra ? buf.readUtf() : null, entityId);
    }
}
