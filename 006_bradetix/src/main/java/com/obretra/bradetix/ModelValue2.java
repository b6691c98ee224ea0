/*
 * Holds a JSON model value in one of two shapes, a number array or a CubeFaces object; the nested
 * Gson adapter picks the shape when reading, records it in isArray, and uses that flag to write
 * the same shape back.
 */
package com.obretra.bradetix;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.annotations.JsonAdapter;

import java.io.Serializable;
import java.lang.reflect.Type;

/**
 * A value that is written in JSON either as a plain number array or as an object.
 */
@JsonAdapter(ModelValue2.ModelValueAdapter.class)
public class ModelValue2 implements Serializable {
   /**
    * Selects which field holds the data: values when true, objectValue when false.
    */
   public boolean isArray;
   public double[] values;
   public CubeFaces objectValue;

   protected static class ModelValueAdapter implements JsonDeserializer<ModelValue2>, JsonSerializer<ModelValue2> {
      @SyncedMember
@Override
      public ModelValue2 deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
         ModelValue2 modelValue = new ModelValue2();
         if (jsonElement.isJsonArray()) {
            modelValue.isArray = true;
            // For example [1, 2, 3] becomes values {1.0, 2.0, 3.0}.
            modelValue.values = jsonDeserializationContext.deserialize(jsonElement, double[].class);
         } else if (jsonElement.isJsonObject()) {
            modelValue.isArray = false;
            modelValue.objectValue = jsonDeserializationContext.deserialize(jsonElement, CubeFaces.class);
         }

         // A primitive or JSON null matches neither branch and yields isArray false with both
         // fields null.
         return modelValue;
      }
@SyncedMember
@Override
      public JsonElement serialize(ModelValue2 modelValue, Type type, JsonSerializationContext jsonSerializationContext) {
         // Only the flag is checked, so the unused field is not written.
         return modelValue.isArray ? jsonSerializationContext.serialize(modelValue.values) : jsonSerializationContext.serialize(modelValue.objectValue);
      }
   }
}
