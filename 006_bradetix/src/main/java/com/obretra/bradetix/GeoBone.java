/*
 * Holds the mutable state of one bone in a built model: parent and children links form the bone
 * tree, and cubes holds its geometry. Position and offset are public fields written directly,
 * rotation is changed through setters, and scale only has getters.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;

/**
 * A bone of a built model: its name, parent and children, its cubes, where it is (pivot, offset),
 * how it is turned (radians) and scaled.
 */
public class GeoBone {
    public String name;
    public GeoBone parent;
    /**
     * Both lists are final and created empty, so callers add to them instead of replacing them.
     */
    public final List<GeoBone> children = new ObjectArrayList<>();
    public final List<VectorTransform> cubes = new ObjectArrayList<>();
    /**
     * Boxed, so null marks a size or offset that was never given, as distinct from zero.
     */
    public Double width;
    public Double height;
    public Double depth;
    public Double offset;
    public float positionX;
    public float positionY;
    public float positionZ;
    public float offsetX;
    public float offsetY;
    public float offsetZ;
    private float rotationX;
    private float rotationY;
    private float rotationZ;
    /**
     * Scale starts at 1 on every axis and rotation at 0, so a fresh bone applies no turn and no
     * scaling.
     */
    private float scaleX = 1.0f;
    private float scaleY = 1.0f;
    private float scaleZ = 1.0f;

    /**
     * Writes the same field as the public name.
     */
    public void setModelRendererName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public float getPositionX() {
        return positionX;
    }

    public float getPositionY() {
        return positionY;
    }

    public float getPositionZ() {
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

    public void setRotationX(float rotationX) {
        this.rotationX = rotationX;
    }

    public void setRotationY(float rotationY) {
        this.rotationY = rotationY;
    }

    public void setRotationZ(float rotationZ) {
        this.rotationZ = rotationZ;
    }

    public float getScaleX() {
        return scaleX;
    }

    public float getScaleY() {
        return scaleY;
    }

    public float getScaleZ() {
        return scaleZ;
    }
}
