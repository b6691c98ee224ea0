package com.obretra.bradetix;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson-mapped locator data: a nullable scale flag plus offset and rotation arrays, each reached
 * through a getter and setter.
 */
public class LocatorData implements Serializable {

    // 是否忽略继承的缩放，可能为null
    @SerializedName("ignore_inherited_scale")
    private Boolean ignoreInheritedScale;

    // 位置的偏移量数组
    @SerializedName("offset")
    private double[] offset;

    // 位置的旋转数组
    @SerializedName("rotation")
    private double[] rotation;

    /**
     * 获取是否忽略继承的缩放
     * @return 返回是否忽略继承的缩放
     */
    public Boolean getIgnoreInheritedScale() {
        // Gson leaves this null when the JSON has no ignore_inherited_scale key, so callers that
        // unbox it must check for null first.
        return ignoreInheritedScale;
    }

    /**
     * 设置是否忽略继承的缩放
     * @param ignoreInheritedScale 新的值
     */
    public void setIgnoreInheritedScale(Boolean ignoreInheritedScale) {
        this.ignoreInheritedScale = ignoreInheritedScale;
    }

    /**
     * 获取位置的偏移量数组
     * @return 返回位置的偏移量数组
     */
    public double[] getOffset() {
        // The stored array itself is returned, so writing to it changes this object; getRotation
        // behaves the same way.
        return offset;
    }

    /**
     * The given array is kept by reference rather than copied.
     */
    public void setOffset(double[] offset) {
        this.offset = offset;
    }

    /**
     * 获取位置的旋转数组
     * @return 返回位置的旋转数组
     */
    public double[] getRotation() {
        return rotation;
    }

    /**
     * 设置位置的旋转数组
     * @param rotation 新的旋转数组
     */
    public void setRotation(double[] rotation) {
        this.rotation = rotation;
    }
}
