/*
 * Pairs a model's name, path and texture with its array of ModelPart, all fixed at construction.
 */
package com.obretra.bradetix;

public class ModelEntry {

    private final String name;

    private final String path;

    private final String texture;

    private final ModelPart[] parts;

    public ModelEntry(String name, String path, String texture, ModelPart[] parts) {
        this.name = name;
        this.path = path;
        this.texture = texture;
        this.parts = parts;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public String getTexture() {
        return texture;
    }

    /**
     * This returns the stored array itself rather than a copy, so a caller writing into it changes
     * this entry's parts.
     */
    public ModelPart[] getParts() {
        return parts;
    }
}
