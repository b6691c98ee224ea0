/*
 * Locator whose position follows a TimeRange's computed offset over time, with the range's length
 * passed up as its duration.
 */
package com.obretra.bradetix;

import org.joml.Vector3f;

public class BonePositionLocator extends PositionLocator {
    public final TimeRange bone;

    public BonePositionLocator(float delay, TimeRange bone, LocatorSettings settings) {
        super(delay, bone.getLength(), settings);
        this.bone = bone;
    }

    @Override
    public Vector3f getPosition(EntityVariable<EntityWrapper<?>> variable) {
        // Advances the locator's timing through update before getTime is read for sampling.
        update(variable);
        Vector3f position = bone.computeOffset(variable, getTime());
        // The first call allocates lastOffset as a copy and later calls reuse it, so changing the
        // returned vector never alters lastOffset.
        if (lastOffset == null) {
            lastOffset = new Vector3f(position);
        } else {
            lastOffset.set(position);
        }
        return position;
    }
}
