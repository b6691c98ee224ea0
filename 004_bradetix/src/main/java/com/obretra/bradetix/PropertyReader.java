package com.obretra.bradetix;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.class_2561;
import net.minecraft.class_310;

import org.jetbrains.annotations.Nullable;

/**
 * A property of a model's metadata file ("metadata.name"), or of a model pack's extra texts, or
 * the fallback when it has none.
 */
public final class PropertyReader {
    public static String read(ModelContext2 model, String key, String fallback) {
        @Nullable ModelDefinition3 definition = model.getMetadata().getDefinition();
        if (definition == null || definition.getProperties() == null) {
            return fallback;
        }
        String value = definition.getProperties().get(key);
        return value != null ? value : fallback;
    }

    /**
     * A pack's text under key, from its extra data (by language code, then key), in the game's
     * language.
     */
    public static String read(ModelInfo4 pack, String key, String fallback) {
        Map<String, Map<String, String>> extra = pack.getExtra();
        Map<String, String> texts = extra == null ? null : extra.get(class_310.method_1551().method_1526().method_4669());
        return texts == null ? fallback : texts.getOrDefault(key, fallback);
    }

    /**
     * A model card's tooltip in the language: the model's name (its metadata name, else the id); detailed (Shift
     * held) adds the id.
     */
    public static List<class_2561> readLocalized(ModelContext2 model, String language, String id, boolean detailed) {
        List<class_2561> lines = new ArrayList<>();
        lines.add(class_2561.method_43470(model.resolveName(NameFallback.fallback(id))));
        if (detailed) {
            lines.add(class_2561.method_43470(id));
        }
        return lines;
    }

    private PropertyReader() {
    }
}
