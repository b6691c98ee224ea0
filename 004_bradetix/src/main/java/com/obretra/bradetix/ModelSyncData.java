/*
 * Carries one entity's changed model values across the network. write and read must keep the same
 * field order: key, entity id, enabled flag, a count followed by name and float pairs, then a
 * presence flag and the optional model name. The public constructor always sets enabled to true,
 * so only read can produce a false value, taken from the flag it decodes.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.objects.Object2FloatArrayMap;
import it.unimi.dsi.fastutil.objects.Object2FloatMap;

import net.minecraft.class_2540;

import org.jetbrains.annotations.Nullable;

/**
 * The values of a player's model state that changed (roaming values by name), with the model
 * name and whether the model is shown, for the entity with entityId.
 */
public class ModelSyncData {
    public final int key;
    /**
     * The map is held as given, not copied, so later changes to it show in a packet that has not
     * yet been written.
     */
    public final Object2FloatArrayMap<String> values;
    @Nullable
    public final String modelName;
    public final int entityId;
    public final boolean enabled;

    public ModelSyncData(int key, Object2FloatArrayMap<String> values, @Nullable String modelName, int entityId) {
        this(key, values, modelName, entityId, true);
    }

    private ModelSyncData(int key, Object2FloatArrayMap<String> values, @Nullable String modelName, int entityId, boolean enabled) {
        this.key = key;
        this.values = values;
        this.modelName = modelName;
        this.entityId = entityId;
        this.enabled = enabled;
    }

    public static void write(ModelSyncData data, class_2540 buffer) {
        buffer.method_10804(data.key);
        buffer.method_10804(data.entityId);
        buffer.method_52964(data.enabled);
        // The count comes before the pairs so read knows how many to take. An empty map writes a
        // count of 0 and no pairs.
        buffer.method_10804(data.values.size());
        for (Object2FloatMap.Entry<String> entry : data.values.object2FloatEntrySet()) {
            buffer.method_10814(entry.getKey());
            buffer.method_52941(entry.getFloatValue());
        }
        // This boolean tells read whether a string follows, so it must be written even when the
        // name is null.
        buffer.method_52964(data.modelName != null);
        if (data.modelName != null) {
            buffer.method_10814(data.modelName);
        }
    }

    /**
     * withName false skips the model name (a data of values only).
     */
    public static ModelSyncData read(class_2540 buffer, boolean withName) {
        int key = buffer.method_10816();
        int entityId = buffer.method_10816();
        boolean enabled = buffer.readBoolean();
        int size = buffer.method_10816();
        Object2FloatArrayMap<String> values = new Object2FloatArrayMap<>();
        for (int i = 0; i < size; i++) {
            // Duplicate names in the stream overwrite earlier ones in the map, so the later value
            // wins.
            values.put(buffer.method_19772(), buffer.readFloat());
        }
        // The name is read whenever it is present, even when withName is false, so the buffer
        // stays aligned for anything read after this. The name is only dropped from the result.
        String modelName = buffer.readBoolean() ? buffer.method_19772() : null;
        return new ModelSyncData(key, values, withName ? modelName : null, entityId, enabled);
    }
}
