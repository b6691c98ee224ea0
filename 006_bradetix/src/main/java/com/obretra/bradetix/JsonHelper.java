package com.obretra.bradetix;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.Set;

import net.minecraft.server.ChainedJsonException;

/**
 * Reads a model's animation file (JSON): its animations by name, each kept as read.
 */
public final class JsonHelper {
    private static final String ANIMATIONS = "animations";

    private JsonHelper() {
    }

    /**
     * The file's animations; none when it has no "animations" object.
     */
    public static Set<Map.Entry<String, JsonElement>> entries(JsonObject file) {
        return file.has(ANIMATIONS) && file.get(ANIMATIONS).isJsonObject() ? file.getAsJsonObject(ANIMATIONS).entrySet() : Set.of();
    }

    public static JsonElement getElement(JsonObject file, String name) {
        return file.getAsJsonObject(ANIMATIONS).get(name);
    }

    /**
     * The animation's value in the environment: an animation must be a JSON object.
     */
    public static Object parseValue(JsonElement animation, Environment environment) throws ChainedJsonException {
        if (animation == null || !animation.isJsonObject()) {
            throw new ChainedJsonException("Not an animation: " + animation);
        }
        return animation;
    }

    /**
     * The Forge 1.16 form (013's ModelLoader): the animation as the 1.16 client keeps it, with its
     * length (none: -1).
     */
    public static AnimationData2 parseEntry(JsonElement animation, ModelIndex index) throws ChainedJsonException {
        if (animation == null || !animation.isJsonObject()) {
            throw new ChainedJsonException("Not an animation: " + animation);
        }
        AnimationData2 data = new AnimationData2();
        JsonObject object = animation.getAsJsonObject();
        if (object.has("animation_length")) {
            data.duration = object.get("animation_length").getAsDouble();
        }
        return data;
    }
}
