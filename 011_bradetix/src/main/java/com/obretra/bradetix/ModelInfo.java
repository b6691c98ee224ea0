package com.obretra.bradetix;

/**
 * Holds a model's name, texture, properties and description. The properties list is kept by
 * reference as passed in.
 */
public class ModelInfo {

    private final String name;
    private final String texture;

    private final StringList<String, String> properties;

    private final String description;

    public ModelInfo(String name, String texture, StringList<String, String> list, String description) {
        this.name = name;
        this.texture = texture;
        this.properties = list;
        this.description = description;
    }

    public String getName() {
        return name;
    }

    public String getTexture() {
        return texture;
    }

    public StringList<String, String> getProperties() {
        return properties;
    }

    public String getDescription() {
        return description;
    }
}
