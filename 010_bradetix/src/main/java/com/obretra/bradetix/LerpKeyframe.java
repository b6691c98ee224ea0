/*
 * Computes a Vector3f offset for a keyframe spanning a start and end time, returning one
 * provider's offset outright when the time is near zero or near one and interpolating between two
 * provider offsets for times in between.
 */
package com.obretra.bradetix;

import org.joml.Vector3f;

public class LerpKeyframe extends TimeRange {
    private final OffsetProvider startValue;
    private final OffsetProvider endValue;

    public LerpKeyframe(float startTime, float endTime, OffsetProvider easing, OffsetProvider startValue, OffsetProvider endValue) {
        super(startTime, endTime, easing);

        this.startValue = startValue;
        this.endValue = endValue;
    }

    /**
     * Endpoint checks run before interpolation, so boundary times skip the blend.
     */
    @Override
    public Vector3f computeOffset(EntityVariable<?> animations, float time) {
        if (isNearZero(time)) {
            return this.easing.getOffset(animations);
        } else if (isNearOne(time)) {
            return this.endValue.getOffset(animations);
        } else {
            return VectorMath.lerp(time, this.easing.getOffset(animations), this.startValue.getOffset(animations));
        }
    }
}
