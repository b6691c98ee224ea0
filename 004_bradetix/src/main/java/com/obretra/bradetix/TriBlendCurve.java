package com.obretra.bradetix;

import org.joml.Vector3f;

public class TriBlendCurve extends CurveBase {
    private final KeyframeCurve secondPoint;
    private final KeyframeCurve thirdPoint;

    public TriBlendCurve(float f, float f2, KeyframeCurve keyframeCurve, KeyframeCurve keyframeCurve2, KeyframeCurve keyframeCurve3) {
        super(f, f2, keyframeCurve);
        this.secondPoint = keyframeCurve2;
        this.thirdPoint = keyframeCurve3;
    }

    @Override
    public Vector3f evaluate(ActionTarget<?> actionTarget, float f) {
        if (inFirstSegment(f)) {
            return this.firstPoint.evaluate(actionTarget);
        }
        if (inSecondSegment(f)) {
            return this.thirdPoint.evaluate(actionTarget);
        }
        // Outside both segments, f itself is the blend factor between firstPoint and secondPoint;
        // thirdPoint is used only in the second segment.
        return VectorBlender.lerp(f, this.firstPoint.evaluate(actionTarget), this.secondPoint.evaluate(actionTarget));
    }
}
