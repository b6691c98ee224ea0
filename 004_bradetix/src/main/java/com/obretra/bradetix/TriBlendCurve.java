/*
 * A timed curve over three offset providers. computeOffset returns the first provider's offset
 * when f is near 0 and the third's when f is near 1. Otherwise it interpolates by f between the
 * first and the second.
 */
package com.obretra.bradetix;

import org.joml.Vector3f;

public class TriBlendCurve extends TimeRange {
    private final OffsetProvider secondPoint;
    private final OffsetProvider thirdPoint;

    public TriBlendCurve(float f, float f2, OffsetProvider keyframeCurve, OffsetProvider keyframeCurve2, OffsetProvider keyframeCurve3) {
        super(f, f2, keyframeCurve);
        this.secondPoint = keyframeCurve2;
        this.thirdPoint = keyframeCurve3;
    }

    @Override
    public Vector3f computeOffset(EntityVariable<?> actionTarget, float f) {
        if (isNearZero(f)) {
            return this.easing.getOffset(actionTarget);
        }
        if (isNearOne(f)) {
            return this.thirdPoint.getOffset(actionTarget);
        }
        // The third provider takes no part in this blend: at f = 0.5 the result lies between the
        // first and second offsets.
        return VectorMath.lerp(f, this.easing.getOffset(actionTarget), this.secondPoint.getOffset(actionTarget));
    }
}
