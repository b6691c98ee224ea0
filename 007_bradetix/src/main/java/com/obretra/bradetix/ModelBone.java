package com.obretra.bradetix;

/**
 * One named bone of a loaded model; animation layers are initialised with a model's bones.
 */
public class ModelBone {
    private final String name;

    public ModelBone(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
