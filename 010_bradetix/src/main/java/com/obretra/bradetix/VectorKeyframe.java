/*
 * Keyframe carrying a 3D vector value, weighted by how far its time has run through its duration.
 */
package com.obretra.bradetix;

import org.joml.Vector3f;

public class VectorKeyframe extends Keyframe {

    protected final Vector3f value;

    public VectorKeyframe(float time, float duration, Vector3f value, Easing easing) {
        super(time, duration, easing);
        this.value = value;
    }

    @Override
    public float getWeight() {
        // Zero duration would divide by zero, so it gives 0 at time 0 and 1 otherwise; time 0.5
        // over duration 2 gives 0.25.
        return this.duration == 0.0F ? (this.time == 0.0F ? 0.0F : 1.0F) : this.time / this.duration;
    }

    // Refreshes the cached copy, but hands back the stored vector itself
    @Override
    public Vector3f getValue(AnimationContext<AnimatedNode<?>> node) {
        // The cache is allocated once, then overwritten in place on later calls.
        if (this.cachedValue == null) {
            this.cachedValue = new Vector3f(this.value);
        } else {
            this.cachedValue.set(this.value);
        }

        return this.value;
    }
}
