/*
 * Declaration order fixes the ordinals: POSITION 0, SCALE 1, ROTATION 2.
 */
package com.obretra.bradetix;

/**
 * 变换类型枚举
 * 此枚举定义了三种不同的变换操作：位置、缩放和旋转
 */
public enum TransformType {
    POSITION, 
    SCALE, 
    ROTATION 
}
