/*
 * Parses JSON text into a ModelFile through one shared static Gson instance built with HTML
 * escaping disabled.
 */
package com.obretra.bradetix;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class JsonUtil {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    public static ModelFile fromJson(String jsonData) {
        return GSON.fromJson(jsonData, ModelFile.class);
    }
}
