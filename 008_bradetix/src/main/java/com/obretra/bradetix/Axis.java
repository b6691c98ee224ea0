package com.obretra.bradetix;

/**
 * The constructor takes nothing, so ordinals are X=0, Y=1, Z=2.
 */
public enum Axis {
    // X轴
    X,

    // Y轴
    Y,

    // Z轴
    Z;

    Axis() {
    }
}
