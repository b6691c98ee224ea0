/*
 * Model description settings whose JSON keys are named by Gson's SerializedName: an identifier,
 * texture and visible-bounds sizes, a bounds offset array, and height and width scales. The size
 * fields are primitive doubles that their getters and setters expose as boxed Double.
 */
package com.obretra.bradetix;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ModelDescription implements Serializable {
    @SerializedName(value = "identifier")
    private String identifier;
    @SerializedName(value = "texture_height")
    private double textureHeight;
    @SerializedName(value = "texture_width")
    private double textureWidth;
    @SerializedName(value = "visible_bounds_height")
    private double visibleBoundsHeight;
    @SerializedName(value = "visible_bounds_width")
    private double visibleBoundsWidth;
    @SerializedName(value = "visible_bounds_offset")
    private double[] visibleBoundsOffset;
    /**
     * The 0.7 default holds when the object is built through the no-argument constructor and the
     * JSON leaves out the key. The numeric size fields start at 0.0 instead.
     */
    @SerializedName(value = "ysm_height_scale")
    private double ysmHeightScale = 0.7;
    @SerializedName(value = "ysm_width_scale")
    private double ysmWidthScale = 0.7;

    public ModelDescription() {
    }

    public String getIdentifier() {
        return this.identifier;
    }

    public void setIdentifier(String s) {
        this.identifier = s;
    }

    public Double getTextureHeight() {
        return this.textureHeight;
    }

    /**
     * Unboxes the argument, so passing null throws NullPointerException; the same is true of the
     * other Double setters.
     */
    public void setTextureHeight(Double d) {
        this.textureHeight = d;
    }

    public Double getTextureWidth() {
        return this.textureWidth;
    }

    public void setTextureWidth(Double d) {
        this.textureWidth = d;
    }

    public Double getVisibleBoundsHeight() {
        return this.visibleBoundsHeight;
    }

    public void setVisibleBoundsHeight(Double d) {
        this.visibleBoundsHeight = d;
    }

    public Double getVisibleBoundsWidth() {
        return this.visibleBoundsWidth;
    }

    public void setVisibleBoundsWidth(Double d) {
        this.visibleBoundsWidth = d;
    }

    public double[] getVisibleBoundsOffset() {
        return this.visibleBoundsOffset;
    }

    /**
     * Stores the array itself, and the getter returns that same array, so edits made to it by
     * either side change this description.
     */
    public void setVisibleBoundsOffset(double[] doubleArray) {
        this.visibleBoundsOffset = doubleArray;
    }

    public double getYsmHeightScale() {
        return this.ysmHeightScale;
    }

    public void setYsmHeightScale(double d) {
        this.ysmHeightScale = d;
    }

    public double getYsmWidthScale() {
        return this.ysmWidthScale;
    }

    public void setYsmWidthScale(double d) {
        this.ysmWidthScale = d;
    }
}
