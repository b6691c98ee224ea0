package com.obretra.bradetix;

/**
 * What a preview entity shows (the model screens set it): a model, whether it is shown, and the
 * animations its gui_hover and gui_focus layers play (a model card sets them as it is hovered and focused).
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

    public void setHoverState(String animation) {
        this.modelName = animation;
    }

    public void setFocusState(String animation) {
        this.animationName = animation;
    }
}
