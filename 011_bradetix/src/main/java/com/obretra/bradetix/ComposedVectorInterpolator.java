package com.obretra.bradetix;

import org.joml.Vector3f;

public class ComposedVectorInterpolator extends AbstractOffsetProvider {

    private final OffsetSource firstProvider;

    private final OffsetSource thirdProvider;

    private final OffsetSource fourthProvider;

    private final OffsetSource fifthProvider;

    public ComposedVectorInterpolator(double lowerBound, double upperBound, OffsetSource firstProvider, OffsetSource startProvider, OffsetSource thirdProvider, OffsetSource fourthProvider, OffsetSource fifthProvider) {
        super(lowerBound, upperBound, startProvider);
        this.firstProvider = firstProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
        this.fifthProvider = fifthProvider;
    }

    @Override
    public Vector3f computeOffset(ValueWrapper<?> valueWrapper, double currentTime) {
        // At the endpoints one provider is resolved directly instead of all four.
        if (isNearZero(currentTime)) {
            return this.startProvider.resolve(valueWrapper);
        }
        if (isNearOne(currentTime)) {
            // Near 1 the fifth provider is used, and it is not one of the four points given to
            // interpolate.
            return this.fifthProvider.resolve(valueWrapper);
        }
        // Between the endpoints the curve uses first, start, third and fourth, in that order.
        return Interpolator.interpolate(currentTime, firstProvider.resolve(valueWrapper), startProvider.resolve(valueWrapper), thirdProvider.resolve(valueWrapper), fourthProvider.resolve(valueWrapper));
    }
}
