package com.obretra.bradetix;

import java.util.Map;

import net.minecraft.class_1044;

/**
 * A model's vehicle model (the native model loader fills it): its definition, parts, animations and texture, as a
 * projectile's model bundle holds them.
 */
public class VehicleModelData {
    private final ModelDefinition definition;
    private final Map<String, ModelDefinition2> modelMap;
    private final Map<String, AnimationClip> animationMap;
    private final class_1044 texture;

    public VehicleModelData(ModelDefinition definition, Map<String, ModelDefinition2> modelMap, Map<String, AnimationClip> animationMap, class_1044 texture) {
        this.definition = definition;
        this.modelMap = modelMap;
        this.animationMap = animationMap;
        this.texture = texture;
    }

    public ModelDefinition getDefinition() {
        return definition;
    }

    public Map<String, ModelDefinition2> getModelMap() {
        return modelMap;
    }

    public Map<String, AnimationClip> getAnimationMap() {
        return animationMap;
    }

    public class_1044 getTexture() {
        return texture;
    }
}
