package com.obretra.bradetix;

/**
 * One named bone of a loaded model: its pivot (model pixels) and rest rotation (radians). Animation
 * layers are initialised with a model's bones; a chain of bones locates items on the model.
 */
public class ModelBone {
    private final String name;
    private final float pivotX;
    private final float pivotY;
    private final float pivotZ;
    private final float rotationX;
    private final float rotationY;
    private final float rotationZ;

    public ModelBone(String name, float pivotX, float pivotY, float pivotZ, float rotationX, float rotationY, float rotationZ) {
        this.name = name;
        this.pivotX = pivotX;
        this.pivotY = pivotY;
        this.pivotZ = pivotZ;
        this.rotationX = rotationX;
        this.rotationY = rotationY;
        this.rotationZ = rotationZ;
    }

    public String getName() {
        return name;
    }

    public float getPivotX() {
        return pivotX;
    }

    public float getPivotY() {
        return pivotY;
    }

    public float getPivotZ() {
        return pivotZ;
    }

    public float getRotationX() {
        return rotationX;
    }

    public float getRotationY() {
        return rotationY;
    }

    public float getRotationZ() {
        return rotationZ;
    }
}
