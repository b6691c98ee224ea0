package com.bradetix;

/**
 * A bone of a loaded model, by its id.
 */
public class ModelPartNode {
    public final int boneId;

    public ModelPartNode(int boneId) {
        this.boneId = boneId;
    }
}
