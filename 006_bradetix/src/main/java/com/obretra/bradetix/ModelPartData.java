/*
 * Holds one model part's transform and texture as read by Gson from the JSON keys local_pivot,
 * position, rotation, scale and texture. It also holds transient per-frame float values.
 */
package com.obretra.bradetix;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ModelPartData implements Serializable {

    /**
     * The Forge 1.20 form (011): a frame's head angles of the animatable drawn, its body's turn and its age in
     * ticks (not read from JSON).
     */
    public transient float headPitch;
    /**
     * Being transient, these floats are skipped by Gson and by Java serialization, and they start
     * at 0.
     */
    public transient float headYaw;
    public transient float bodyYaw;
    public transient float netHeadYaw;
    public transient float ageInTicks;

    @SerializedName("local_pivot")
    private double[] localPivot;

    @SerializedName("position")
    private double[] position;

    @SerializedName("rotation")
    private double[] rotation;

    @SerializedName("scale")
    private double[] scale;

    @SerializedName("texture")
    private String texture;

    public double[] getLocalPivot() {
        return localPivot;
    }

    public void setLocalPivot(double[] localPivot) {
        this.localPivot = localPivot;
    }

    public double[] getPosition() {
        return position;
    }

    public void setPosition(double[] position) {
        this.position = position;
    }

    public double[] getRotation() {
        return rotation;
    }

    public void setRotation(double[] rotation) {
        this.rotation = rotation;
    }

    public double[] getScale() {
        return scale;
    }

    public void setScale(double[] scale) {
        this.scale = scale;
    }

    public String getTexture() {
        return texture;
    }

    public void setTexture(String texture) {
        this.texture = texture;
    }
}
