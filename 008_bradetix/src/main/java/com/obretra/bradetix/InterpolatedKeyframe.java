/*
 * Computes a keyframe offset that snaps to fixed values at the ends of its range and follows a
 * Catmull-Rom curve in between. The start, end, mid and tail providers are stored here, while
 * easing and the near-zero and near-one tests come from TimeRange.
 */
package com.obretra.bradetix;

import org.joml.Vector3f;

public class InterpolatedKeyframe extends TimeRange {
    private final OffsetProvider startValue;
    private final OffsetProvider endValue;
    private final OffsetProvider midValue;
    private final OffsetProvider tailValue;

    public InterpolatedKeyframe(float time, float gain, OffsetProvider startValue, OffsetProvider baseValue, OffsetProvider endValue, OffsetProvider midValue, OffsetProvider tailValue) {
        super(time, gain, baseValue);
        this.startValue = startValue;
        this.endValue = endValue;
        this.midValue = midValue;
        this.tailValue = tailValue;
    }

    @Override
    public Vector3f computeOffset(EntityVariable<?> scope, float progress) {
        // At progress near 0 the result is the easing offset, the second of the four spline
        // points, with no curve math.
        if (isNearZero(progress)) {
            return easing.getOffset(scope);
        }

        if (isNearOne(progress)) {
            // At progress near 1 the tail value is returned, which is not one of the spline's four
            // points.
            return tailValue.getOffset(scope);
        }

        // Points go to the spline in the order start, easing, end, mid.
        return VectorMath.catmullRom(progress, startValue.getOffset(scope), easing.getOffset(scope), endValue.getOffset(scope), midValue.getOffset(scope));
    }
}
