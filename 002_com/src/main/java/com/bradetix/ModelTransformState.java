/*
 * Mutable holder for a layer, an xyz offset, pitch, yaw and order. copyFrom and reset touch every
 * field except active, which keeps its value through both.
 */
package com.bradetix;

class ModelTransformState {

    boolean active = false;
    int layer = 0;
    float offsetX = 0;
    float offsetY = 0;
    float offsetZ = 0;
    float pitch = 0;
    float yaw = 0;
    int order = 0;

    void copyFrom(ModelTransformState src) {
        this.layer = src.layer;
        this.offsetX = src.offsetX;
        this.offsetY = src.offsetY;
        this.offsetZ = src.offsetZ;
        this.pitch = src.pitch;
        this.yaw = src.yaw;
        this.order = src.order;
    }

    void reset() {
        layer = 0;
        offsetX = 0;
        offsetY = 0;
        offsetZ = 0;
        pitch = 0;
        yaw = 0;
        order = 0;
    }
}
