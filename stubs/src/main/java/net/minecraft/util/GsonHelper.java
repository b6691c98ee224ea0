// Stand-in for Minecraft's GsonHelper: reads JSON text into a type (leniently).
package net.minecraft.util;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.stream.JsonReader;
import java.io.IOException;
import java.io.StringReader;

public final class GsonHelper {
    private GsonHelper() {
    }

    /** fromJson (SRG name): the text as the type, or null for empty text. */
    public static <T> T m_13794_(Gson gson, String json, Class<T> type) {
        JsonReader reader = new JsonReader(new StringReader(json));
        reader.setLenient(true);
        try {
            return gson.getAdapter(type).read(reader);
        } catch (IOException e) {
            throw new JsonParseException(e);
        }
    }
}
