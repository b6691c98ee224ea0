package com.obretra.bradetix;

import org.joml.Vector3f;

/**
 * The segment between two keyframes, interpolated in a straight line from the first keyframe's
 * post value to the second's pre value; at its end it gives the second keyframe's post value.
 */
public class LinearTimeRange extends TimeRange {
    private final OffsetProvider target;
    private final OffsetProvider endValue;

    public LinearTimeRange(float start, float length, OffsetProvider from, OffsetProvider target, OffsetProvider endValue) {
        super(start, length, from);
        this.target = target;
        this.endValue = endValue;
    }

    @Override
    public Vector3f computeOffset(EntityVariable<?> entity, float partialTick) {
        if (isNearZero(partialTick)) {
            return easing.getOffset(entity);
        }
        if (isNearOne(partialTick)) {
            return endValue.getOffset(entity);
        }
        return new Vector3f(easing.getOffset(entity)).lerp(target.getOffset(entity), partialTick);
    }
}
