package com.obretra.bradetix;

import org.joml.Vector3f;

public class ConditionalVectorOffset
extends AbstractOffsetProvider {
    private final OffsetSource fallback;

    public ConditionalVectorOffset(double d, OffsetSource offsetSource, OffsetSource offsetSource2) {
        super(0.0, d, offsetSource);
        this.fallback = offsetSource2;
    }

    @Override
    public Vector3f computeOffset(ValueWrapper<?> valueWrapper, double d) {
        // The start source supplies the offset unless d passes the near-one check. At that point
        // the fallback source takes over.
        if (!this.isNearOne(d)) {
            return this.startProvider.computeOffset(valueWrapper);
        }
        return this.fallback.computeOffset(valueWrapper);
    }
}
