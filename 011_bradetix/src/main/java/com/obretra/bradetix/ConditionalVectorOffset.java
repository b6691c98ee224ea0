/*
 * An offset provider that picks between two sources using the value d. It returns the base class's
 * startProvider unless isNearOne(d) holds, and then it returns the fallback provider instead.
 */
package com.obretra.bradetix;

import org.joml.Vector3f;

public class ConditionalVectorOffset
extends AbstractOffsetProvider {
    private final OffsetProvider fallback;

    public ConditionalVectorOffset(double d, OffsetProvider offsetSource, OffsetProvider offsetSource2) {
        super(0.0, d, offsetSource);
        this.fallback = offsetSource2;
    }

    @Override
    public Vector3f computeOffset(EntityVariable<?> valueWrapper, double d) {
        if (!this.isNearOne(d)) {
            return this.startProvider.getOffset(valueWrapper);
        }
        return this.fallback.getOffset(valueWrapper);
    }
}
