package com.obretra.bradetix;

/**
 * What a preview entity shows (the model screens set it): a model, whether it is shown, and the
 * animation it plays.
 */
public class AnimationContainer {
    private String id = "";
    private String modelName = "";
    private String animationName = "";
    private boolean enabled;

    public String getModelName() {
        return modelName;
    }

    public String getId() {
        return id;
    }

    public String getAnimationName() {
        return animationName;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
