/*
 * Groups a model definition with its locator definitions and animation clips, both keyed by name,
 * plus a class_1044 object. Every field is final and set once in the constructor. The getters
 * return the maps exactly as they were passed in.
 */
package com.obretra.bradetix;

import java.util.Map;

import net.minecraft.class_1044;

public class ModelBundle2 {
    private final ModelDefinition model;
    /**
     * Keyed by part name; ProjectileAnimator.getPartDefinition reads entries from here.
     */
    private final Map<String, ModelDefinition2> locators;
    private final Map<String, AnimationClip> animations;
    private final class_1044 textureManager;

    public ModelBundle2(ModelDefinition model, Map<String, ModelDefinition2> locators, Map<String, AnimationClip> animations, class_1044 textureManager) {
        this.model = model;
        this.locators = locators;
        this.animations = animations;
        this.textureManager = textureManager;
    }

    public ModelDefinition getModel() {
        return model;
    }

    public Map<String, ModelDefinition2> getLocators() {
        return locators;
    }

    public Map<String, AnimationClip> getAnimations() {
        return animations;
    }

    public class_1044 getTextureManager() {
        return textureManager;
    }
}
