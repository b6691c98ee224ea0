/*
 * Holds a model value that is either a three-level array of doubles or a ModelReference, and is
 * converted to and from JSON by the nested Gson adapter named in the JsonAdapter annotation.
 */
package com.obretra.bradetix;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.annotations.JsonAdapter;

import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Type;

@JsonAdapter(ModelValue.ModelValueAdapter.class)
public class ModelValue implements Serializable {
    public double[][][] values;
    public ModelReference reference;

    public ModelValue() {
    }

    protected static class ModelValueAdapter implements JsonDeserializer<ModelValue>, JsonSerializer<ModelValue> {
        public ModelValueAdapter() {
        }

        @Override
        @SyncedMember
        public ModelValue deserialize(JsonElement element, Type type, JsonDeserializationContext context) throws JsonParseException {
            // A JSON array fills values, a primitive is parsed into reference with any IOException
            // rethrown as IllegalArgumentException, and any other element, such as an object,
            // leaves both fields null.
            ModelValue value = new ModelValue();
            if (element.isJsonArray()) {
                value.values = context.deserialize(element, double[][][].class);
            } else if (element.isJsonPrimitive()) {
                try {
                    value.reference = ModelReference.fromString(element.getAsString());
                } catch (IOException e) {
                    throw new IllegalArgumentException(e);
                }
            }

            return value;
        }

        @Override
        @SyncedMember
        public JsonElement serialize(ModelValue value, Type type, JsonSerializationContext context) {
            // values takes precedence whenever it is set; otherwise reference must be non-null and
            // is written as a primitive of its getValue result.
            return (value.values != null) ? context.serialize(value.values) : new JsonPrimitive(value.reference.getValue());
        }
    }
}
