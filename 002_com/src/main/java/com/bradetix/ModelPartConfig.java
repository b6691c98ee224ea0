package com.bradetix;

/**
 * A part of a model mesh: its name and the index of its bone.
 */
public class ModelPartConfig {
    private final String name;
    private final int boneIndex;

    public ModelPartConfig(String name, int boneIndex) {
        this.name = name;
        this.boneIndex = boneIndex;
    }

    public String getName() {
        return name;
    }

    public int getBoneIndex() {
        return boneIndex;
    }
}
