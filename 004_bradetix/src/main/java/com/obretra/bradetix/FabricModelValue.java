package com.obretra.bradetix;

import java.util.List;

/**
^ * A model the server offers (the native model loader fills them): its textures and default
 * texture, its extra animation config, and the model it falls back to. (006's ModelValue, a
 * model file's value, holds the name the 004 callers used.)
 */
public class FabricModelValue {
    private final Textures info;
    private final State state;
    private final FabricModelValue defaultValue;

    public FabricModelValue(Textures info, State state, FabricModelValue defaultValue) {
        this.info = info;
        this.state = state;
        this.defaultValue = defaultValue;
    }

    public Textures getInfo() {
        return info;
    }

    public State getState() {
        return state;
    }

    public FabricModelValue getDefaultValue() {
        return defaultValue;
    }

    /**
     * The model's texture names, and the default one.
     */
    public record Textures(List<String> names, String defaultTexture) {
        public List<String> getDisplayName() {
            return names;
        }

        public String getProperties() {
            return defaultTexture;
        }

        public List<String> getTextures() {
            return names;
        }
    }

    /**
     * The model's extra animation config.
     */
    public record State(ModelExtraConfig config) {
        public ModelExtraConfig getConfig() {
            return config;
        }
    }
}
