/*
 * Per-face JSON data read by Gson: a material instance name plus the uv origin and uv_size arrays.
 */
package com.obretra.bradetix;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FaceData implements Serializable {
    @SerializedName("material_instance")
    private String materialInstance;
    @SerializedName("uv")
    private double[] uv;
    @SerializedName("uv_size")
    private double[] uvSize;

    public String getMaterialInstance() {
        return this.materialInstance;
    }

    public void setMaterialInstance(String str) {
        this.materialInstance = str;
    }

    public double[] getUv() {
        return this.uv;
    }

    public void setUv(double[] dArr) {
        this.uv = dArr;
    }

    public double[] getUvSize() {
        return this.uvSize;
    }

    public void setUvSize(double[] dArr) {
        this.uvSize = dArr;
    }
}
