/*
 * Groups a name array, a RenderMaterial, a ModelSettings2, a ReadOnlyVariableMap and a
 * DynamicTexture into one object. Every field is set once in the constructor and only read
 * afterwards.
 */
package com.bradetix;

/**
 * Immutable container of model data.
 */
public class ModelBundle {
    private final String[] names;
    private final RenderMaterial geometry;
    private final ModelSettings2 textures;
    private final ReadOnlyVariableMap animations;
    private final DynamicTexture extras;

    public ModelBundle(String[] names, RenderMaterial geometry, ModelSettings2 textures,
                       ReadOnlyVariableMap animations, DynamicTexture extras) {
        // The array is stored and later returned as passed, so any change made to it by the caller
        // or by a getter user shows in the bundle.
        this.names = names;
        this.geometry = geometry;
        this.textures = textures;
        this.animations = animations;
        this.extras = extras;
    }

    public String[] getNames() {
        return names;
    }

    public RenderMaterial getGeometry() {
        return geometry;
    }

    public ModelSettings2 getTextures() {
        return textures;
    }

    public ReadOnlyVariableMap getAnimations() {
        return animations;
    }

    public DynamicTexture getExtras() {
        return extras;
    }
}
