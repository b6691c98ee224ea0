package com.bradetix;

/**
 * An animation of a model by name, as the animators look it up.
 */
public class BoneData {
    private final String name;
    /** Set once the model is the stored base model that later models draw missing bones from. */
    public boolean animationStarted;
    /** Whether the model turns this feature on (read for features below the level that always has them). */
    public boolean enabled;

    public BoneData(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
