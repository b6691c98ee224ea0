/*
 * Bundles a model definition, a model map holder, a locator set and a native texture into one
 * object. All four references are set once in the constructor and are returned as they are, with
 * no copying or null checks.
 */
package com.obretra.bradetix;

public class ModelPartSet {
    private final ModelDefinition bones;
    private final ModelMapHolder animations;
    private final LocatorSet locators;
    private final NativeTexture textures;

    /**
     * Parameters map to fields by position: rawAnimation becomes animations and itemDisplays
     * becomes textures.
     */
    public ModelPartSet(ModelDefinition rawModel, ModelMapHolder rawAnimation, LocatorSet locatorSet, NativeTexture itemDisplays) {
        this.bones = rawModel;
        this.animations = rawAnimation;
        this.locators = locatorSet;
        this.textures = itemDisplays;
    }

    public ModelDefinition getBones() {
        return this.bones;
    }

    public ModelMapHolder getAnimations() {
        return this.animations;
    }

    public LocatorSet getLocators() {
        return this.locators;
    }

    public NativeTexture getTextures() {
        return this.textures;
    }
}
