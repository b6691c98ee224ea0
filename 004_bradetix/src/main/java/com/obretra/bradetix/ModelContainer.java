package com.obretra.bradetix;

import net.minecraft.class_2487;
import net.minecraft.class_2520;

/**
 * A player's model choice on the server (the "model_id" capability): model and texture names,
 * kept in the player's NBT (under the keys of 002's PlayerCapabilities). reload goes back to the
 * default model when the choice is no longer offered.
 */
public class ModelContainer {
    private static final String DEFAULT = "default";
    private String modelName = DEFAULT;
    private String texture = DEFAULT;

    public String getModelName() {
        return modelName;
    }

    public String getTexture() {
        return texture;
    }

    public void reload() {
        modelName = DEFAULT;
        texture = DEFAULT;
    }

    public void readNbt(class_2487 tag) {
        modelName = tag.method_10558("model_id");
        texture = tag.method_10558("select_texture");
    }

    public class_2520 writeNbt() {
        class_2487 tag = new class_2487();
        tag.method_10582("model_id", modelName);
        tag.method_10582("select_texture", texture);
        return tag;
    }

    public void copyFrom(ModelContainer other) {
        this.modelName = other.modelName;
        this.texture = other.texture;
    }
}
