package com.obretra.bradetix;

/**
 * How a keyframe's value runs to the next one.
 */
public enum InterpolationType {
    LINEAR
}
