/*
 * Three transform kinds; ordinals run position, scale, rotation.
 */
package com.bradetix;

public enum TransformType {
    POSITION,
    SCALE,
    ROTATION
}
