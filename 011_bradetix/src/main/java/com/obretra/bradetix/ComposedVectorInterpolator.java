/*
 * Blends four offsets along a Catmull-Rom curve at a time value, but returns the start provider's
 * offset outright when the time is near zero and the fifth provider's offset when it is near one.
 * The start provider is passed to the parent constructor, and this class reads it back through the
 * inherited startProvider field.
 */
package com.obretra.bradetix;

import org.joml.Vector3f;

public class ComposedVectorInterpolator extends AbstractOffsetProvider {

    private final OffsetProvider firstProvider;

    private final OffsetProvider thirdProvider;

    private final OffsetProvider fourthProvider;

    private final OffsetProvider fifthProvider;

    public ComposedVectorInterpolator(double lowerBound, double upperBound, OffsetProvider firstProvider, OffsetProvider startProvider, OffsetProvider thirdProvider, OffsetProvider fourthProvider, OffsetProvider fifthProvider) {
        super(lowerBound, upperBound, startProvider);
        this.firstProvider = firstProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
        this.fifthProvider = fifthProvider;
    }

    @Override
    public Vector3f computeOffset(EntityVariable<?> valueWrapper, double currentTime) {
        // The end cases skip the curve and query only one provider.
        if (isNearZero(currentTime)) {
            return this.startProvider.getOffset(valueWrapper);
        }
        if (isNearOne(currentTime)) {
            return this.fifthProvider.getOffset(valueWrapper);
        }
        // The offsets go to the curve in the order first, start, third, fourth, and the time is
        // narrowed to float.
        return VectorMath.catmullRom((float) currentTime, firstProvider.getOffset(valueWrapper), startProvider.getOffset(valueWrapper), thirdProvider.getOffset(valueWrapper), fourthProvider.getOffset(valueWrapper));
    }
}
