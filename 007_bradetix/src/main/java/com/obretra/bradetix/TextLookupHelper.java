package com.obretra.bradetix;

import java.util.Map;

import net.minecraft.client.Minecraft;

/**
 * Text a model pack brings for the model screens, in the game's language, else the given fallback.
 */
public class TextLookupHelper {
    /**
     * A pack's text under key, from its extra data (by language code, then key).
     */
    public static String getLocalized(ModelInfo4 pack, String key, String fallback) {
        Map<String, Map<String, String>> extra = pack.getExtra();
        Map<String, String> texts = extra == null ? null : extra.get(Minecraft.getInstance().options.languageCode);
        return texts == null ? fallback : texts.getOrDefault(key, fallback);
    }

    /**
     * A model's text under key; the client holds no language files of a loaded model.
     */
    public static String lookup(ModelData model, String key, String fallback) {
        return fallback;
    }
}
