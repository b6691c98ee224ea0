package com.obretra.bradetix;

import org.joml.Vector3f;

public class LerpKeyframe extends BaseKeyframe {
    private final VectorSampler startValue;
    private final VectorSampler endValue;

    public LerpKeyframe(float startTime, float endTime, VectorSampler easing, VectorSampler startValue, VectorSampler endValue) {
        super(startTime, endTime, easing);

        this.startValue = startValue;
        this.endValue = endValue;
    }

    @Override
    public Vector3f sampleVector(AnimationContext<?> animations, float time) {
        // Before the window the origin sample is returned, and after it the end value is held, so
        // times outside the keyframe never extrapolate.
        if (this.isBeforeStart(time)) {
            return OriginSampler.sampleVector(animations);
        } else if (this.isAfterEnd(time)) {
            return this.endValue.sampleVector(animations);
        } else {
            return VectorLerp.sampleVector(time, OriginSampler.sampleVector(animations), this.startValue.sampleVector(animations));
        }
    }
}
