/*
 * Immutable description of a model: its width, height, name, texture path, animation table and
 * enabled flag. Every field is set once in the constructor and only read afterwards.
 */
package com.obretra.bradetix;

public class ModelInfo3 {
    private final float width;
    private final float height;
    private final String name;
    private final String texturePath;
    private final StringList<String, String> animations;
    private final boolean enabled;

    public ModelInfo3(float f, float f2, String str, String str2, StringList<String, String> stringList, boolean z) {
        this.width = f;
        this.height = f2;
        this.name = str;
        this.texturePath = str2;
        // The animation table is kept by reference, not copied, so later changes to the passed
        // StringList show through getAnimations.
        this.animations = stringList;
        this.enabled = z;
    }

    public float getWidth() {
        return this.width;
    }

    public float getHeight() {
        return this.height;
    }

    public String getName() {
        return this.name;
    }

    public String getTexturePath() {
        return this.texturePath;
    }

    public StringList<String, String> getAnimations() {
        return this.animations;
    }

    public boolean isEnabled() {
        return this.enabled;
    }
}
