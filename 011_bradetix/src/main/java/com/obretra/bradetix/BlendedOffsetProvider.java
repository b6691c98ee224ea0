/*
 * Offset provider that picks among three providers by progress: the start offset at the low end,
 * the end offset at the high end, and a start-to-mid blend in between.
 */
package com.obretra.bradetix;

import org.joml.Vector3f;

public class BlendedOffsetProvider extends AbstractOffsetProvider {
    private final OffsetProvider midProvider;
    private final OffsetProvider endProvider;

    public BlendedOffsetProvider(double lowerBound, double upperBound, OffsetProvider startProvider, OffsetProvider midProvider, OffsetProvider endProvider) {
        super(lowerBound, upperBound, startProvider);
        this.midProvider = midProvider;
        this.endProvider = endProvider;
    }

    /**
     * The thresholds come from the base class, so negative progress yields the start offset and
     * values over 0.99999 the end offset; progress 0.3, for example, is the lerp weight between
     * start and mid.
     */
    @Override
    public Vector3f computeOffset(EntityVariable<?> valueWrapper, double progress) {
        if (isNearZero(progress)) {
            return startProvider.getOffset(valueWrapper);
        }
        if (isNearOne(progress)) {
            return endProvider.getOffset(valueWrapper);
        }
        return VectorMath.lerp((float) progress, startProvider.getOffset(valueWrapper), midProvider.getOffset(valueWrapper));
    }
}
