/*
 * Looks up a model's display texts in the language files, falling back to the text the model
 * supplies.
 */
package com.bradetix;

import net.minecraft.client.resources.language.I18n;

/**
 * A model's texts from the language files ("model.NAME.FIELD"), else the model's own text.
 */
public final class TranslationUtil {
    private TranslationUtil() {
    }

    public static String translate(ModelResourceBundle bundle, String field, String fallback) {
        // For a model named steve and the field name, the key is model.steve.name; when no
        // language file has that key, fallback is returned.
        String key = "model." + bundle.getManifest().getModelName() + "." + field;
        return I18n.exists(key) ? I18n.get(key) : fallback;
    }

    public static String translate(ModelDescriptor descriptor, String field, String fallback) {
        String key = "model." + descriptor.getModelName() + "." + field;
        return I18n.exists(key) ? I18n.get(key) : fallback;
    }
}
