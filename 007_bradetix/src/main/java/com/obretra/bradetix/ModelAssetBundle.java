/*
 * Groups one ModelPart, a map of AnimationClip values, a map of NamedVariantGroup values and an
 * AbstractTexture, all set once in the constructor and handed back by plain getters.
 */
package com.obretra.bradetix;

import java.util.Map;

import net.minecraft.client.renderer.texture.AbstractTexture;

public class ModelAssetBundle {

    private final ModelPart resourceManager;

    private final Map<String, AnimationClip> models;

    private final Map<String, NamedVariantGroup> animations;

    private final AbstractTexture texture;

    public ModelAssetBundle(ModelPart resourceManager,
            Map<String, AnimationClip> models,
            Map<String, NamedVariantGroup> animations,
            AbstractTexture texture) {
        // The maps are stored as given rather than copied, so later changes the caller makes to
        // them show through the getters.
        this.resourceManager = resourceManager;
        this.models = models;
        this.animations = animations;
        this.texture = texture;
    }

    public ModelPart getResourceManager() {
        return resourceManager;
    }

    public Map<String, AnimationClip> getModels() {
        return models;
    }

    public Map<String, NamedVariantGroup> getAnimations() {
        return animations;
    }

    public AbstractTexture getTexture() {
        return texture;
    }
}
