package com.obretra.bradetix;

import org.joml.Vector3f;

/**
 * Range starts at 0; inside it the alternate curve replaces the base one.
 */
public class ConditionalVectorSource extends CurveBase {
    private final KeyframeCurve alternate;

    public ConditionalVectorSource(float end, KeyframeCurve predicate, KeyframeCurve alternate) {
        super(0.0f, end, predicate);
        this.alternate = alternate;
    }

    @Override
    public Vector3f getVectorAtTime(ActionTarget<?> entity, float value) {
        // Outside the range the base curve is used, inside it the alternate one
        if (!this.isInRange(value)) {
            return this.curve.getVector(entity);
        }
        return this.alternate.getVector(entity);
    }

    /**
     * Always the base curve, ignoring the time range.
     */
    public Vector3f getVector(ActionTarget<?> entity) {
        return this.curve.getVector(entity);
    }
}
