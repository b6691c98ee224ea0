/*
 * Holds one bone as Gson reads it from a model file: each field is filled from the JSON key named
 * in its SerializedName, and each getter returns the stored value unchanged.
 */
package com.obretra.bradetix;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A bone of a model file (JSON): its name and parent, pivot and rotation (degrees), its cubes,
 * and the size and offset this format adds.
 */
public class BoneDefinition implements Serializable {
    @SerializedName("name")
    private String name;
    @SerializedName("parent")
    private String parent;
    /**
     * Pivot and rotation start as three zeros, so a bone that omits them reads as zero, not null;
     * cubes has no default and stays null when absent.
     */
    @SerializedName("pivot")
    private double[] pivot = new double[3];
    @SerializedName("rotation")
    private double[] rotation = new double[3];
    @SerializedName("cubes")
    private Cube[] cubes;
    /**
     * Boxed, so an absent key stays null instead of reading as 0.
     */
    @SerializedName("width")
    private Double width;
    @SerializedName("height")
    private Double height;
    @SerializedName("depth")
    private Double depth;
    @SerializedName("offset")
    private Double offset;

    public String getName() {
        return name;
    }

    public String getParent() {
        return parent;
    }

    /**
     * Returns the array itself, so writing to it changes this bone.
     */
    public double[] getPivot() {
        return pivot;
    }

    public double[] getRotation() {
        return rotation;
    }

    public Cube[] getCubes() {
        return cubes;
    }

    public Double getWidth() {
        return width;
    }

    public Double getHeight() {
        return height;
    }

    public Double getDepth() {
        return depth;
    }

    public Double getOffset() {
        return offset;
    }
}
