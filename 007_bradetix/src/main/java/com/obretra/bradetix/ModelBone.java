package com.obretra.bradetix;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;

/**
 * One named bone of a loaded model: its pivot (model pixels) and rest rotation (radians). Animation
 * layers are initialised with a model's bones; a chain of bones locates items on the model.
 * The Forge 1.16 form (013's GeoModelConstructor builds it from a model file's bone): its parent
 * and children, its cubes, the bone's own values, its pivot as position and its rotation set.
 */
public class ModelBone {
    private String name;
    public float positionX;
    public float positionY;
    public float positionZ;
    private float rotationX;
    private float rotationY;
    private float rotationZ;
    public ModelBone parent;
    public final List<ModelBone> children = new ObjectArrayList<>();
    public final List<VectorTransform> cubes = new ObjectArrayList<>();
    public Double textureU;
    public Double textureV;
    public Double mirror;
    public Double inflate;

    public ModelBone() {
    }

    public ModelBone(String name, float pivotX, float pivotY, float pivotZ, float rotationX, float rotationY, float rotationZ) {
        this.name = name;
        this.positionX = pivotX;
        this.positionY = pivotY;
        this.positionZ = pivotZ;
        this.rotationX = rotationX;
        this.rotationY = rotationY;
        this.rotationZ = rotationZ;
    }

    public String getName() {
        return name;
    }

    public float getPivotX() {
        return positionX;
    }

    public float getPivotY() {
        return positionY;
    }

    public float getPivotZ() {
        return positionZ;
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

    public void setModelRendererName(String name) {
        this.name = name;
    }

    public void setRotationX(float rotationX) {
        this.rotationX = rotationX;
    }

    public void setRotationY(float rotationY) {
        this.rotationY = rotationY;
    }

    public void setRotationZ(float rotationZ) {
        this.rotationZ = rotationZ;
    }
}
