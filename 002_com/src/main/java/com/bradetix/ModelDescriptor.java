/*
 * Immutable holder of a model's name, texture name and alternate name, plus optional extra info
 * and an optional nested layer map; the constructor stores each argument as given and each getter
 * returns its field unchanged.
 */
package com.bradetix;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ModelDescriptor {
    private final String modelName;

    private final String textureName;

    private final String altName;

    @Nullable private final ModelExtraInfo extra;

    /**
     * Both the outer and inner keys are strings; the whole map may be null.
     */
    @Nullable private final Map<String, Map<String, String>> layers;

    public ModelDescriptor(String modelName, String textureName, String altName,
                           @Nullable ModelExtraInfo extra, @Nullable Map<String, Map<String, String>> layers) {
        this.modelName = modelName;
        this.textureName = textureName;
        this.altName = altName;
        this.extra = extra;
        this.layers = layers;
    }

    public @NotNull String getModelName() {
        return modelName;
    }

    public @NotNull String getTextureName() {
        return textureName;
    }

    public @Nullable String getAltName() {
        return altName;
    }

    public @Nullable ModelExtraInfo getExtra() {
        return extra;
    }

    public @Nullable Map<String, Map<String, String>> getLayers() {
        return layers;
    }
}
