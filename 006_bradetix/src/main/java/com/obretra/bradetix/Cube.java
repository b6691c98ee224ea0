package com.obretra.bradetix;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A cube of a model file's bone (JSON): where it starts and its size, its pivot and rotation
 * (degrees), and how much it is inflated.
 */
public class Cube implements Serializable {
    @SerializedName("origin")
    private double[] origin = new double[3];
    @SerializedName("size")
    private double[] size = new double[3];
    @SerializedName("pivot")
    private double[] pivot = new double[3];
    @SerializedName("rotation")
    private double[] rotation = new double[3];
    @SerializedName("inflate")
    private Double inflate;

    public double[] getOrigin() {
        return origin;
    }

    public double[] getSize() {
        return size;
    }

    public double[] getPivot() {
        return pivot;
    }

    public double[] getRotation() {
        return rotation;
    }

    public Double getInflate() {
        return inflate;
    }
}
