/*
 * Immutable holder for a model's name, type and description, plus optional metadata and a nested
 * translation map. Every getter returns the stored reference unchanged.
 */
package com.obretra.bradetix;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ModelInfo {
    private final String name;
    private final String type;
    private final String description;
    @Nullable
    private final ModelMetadata metadata;
    @Nullable
    private final Map<String, Map<String, String>> translations;

    public ModelInfo(String name, String type, String description, @Nullable ModelMetadata modelProperty,
            @Nullable Map<String, Map<String, String>> map) {
        this.name = name;
        this.type = type;
        this.description = description;
        this.metadata = modelProperty;
        this.translations = map;
    }

    @NotNull
    public String getName() {
        return name;
    }

    @NotNull
    public String getType() {
        return type;
    }

    @Nullable
    public String getDescription() {
        return description;
    }

    @Nullable
    public ModelMetadata getMetadata() {
        return metadata;
    }

    @Nullable
    public Map<String, Map<String, String>> getTranslations() {
        return translations;
    }
}
