/*
 * Fields start false or zero, so a new instance is hidden, unlocked and has zero scale.
 */
package com.bradetix;

/**
 * Per-part transform and visibility state.
 */
public class PartTransformState {
    public boolean visible;

    public boolean locked;

    public float scaleX;

    public float scaleY;

    public float scaleZ;

    public float offsetX;

    public float offsetY;

    public float offsetZ;
}
