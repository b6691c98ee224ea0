/*
 * Chooses an offset from one of two providers: the inherited easing, passed in as predicate with
 * the range start fixed at 0, or a separate alternate. getVector skips the choice, which
 * SmoothedVectorTransform depends on.
 */
package com.obretra.bradetix;

import org.joml.Vector3f;

public class ConditionalVectorSource extends TimeRange {
    private final OffsetProvider alternate;

    public ConditionalVectorSource(float end, OffsetProvider predicate, OffsetProvider alternate) {
        super(0.0f, end, predicate);
        this.alternate = alternate;
    }

    @Override
    public Vector3f computeOffset(EntityVariable<?> entity, float value) {
        // Outside the range the base curve is used, inside it the alternate one
        if (!isNearOne(value)) {
            return this.easing.getOffset(entity);
        }
        return this.alternate.getOffset(entity);
    }

    /**
     * Always reads the inherited easing, whatever value isNearOne would see.
     */
    public Vector3f getVector(EntityVariable<?> entity) {
        return this.easing.getOffset(entity);
    }
}
