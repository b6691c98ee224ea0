/*
 * Base for providers that turn a position into a 3D offset for an entity variable, storing a
 * bounds pair and a start provider; subclasses supply the two-argument computeOffset, while the
 * shared overload blends a caller's vector toward the start offset.
 */
package com.obretra.bradetix;

import org.joml.Vector3f;

public abstract class AbstractOffsetProvider {

    protected final double lowerBound;

    protected final double upperBound;

    protected final OffsetProvider startProvider;

    public AbstractOffsetProvider(double lowerBound, double upperBound, OffsetProvider startProvider) {
        this.lowerBound = lowerBound;
        this.upperBound = upperBound;
        this.startProvider = startProvider;
    }

    public double getLowerBound() {
        return this.lowerBound;
    }

    public double getUpperBound() {
        return this.upperBound;
    }

    public abstract Vector3f computeOffset(EntityVariable<?> valueWrapper, double position);

    /**
     * Any position below 1e-05, negatives included, returns vector3f itself; above 0.99999 it
     * returns the start offset; in between, the position is the float weight for VectorMath.lerp
     * from vector3f toward the start offset.
     */
    public Vector3f computeOffset(EntityVariable<?> valueWrapper, Vector3f vector3f, double position) {
        if (isNearZero(position)) {
            return vector3f;
        }
        if (isNearOne(position)) {
            return startProvider.getOffset(valueWrapper);
        }
        return VectorMath.lerp((float) position, vector3f, startProvider.getOffset(valueWrapper));
    }

    protected static boolean isNearZero(double value) {
        return value < 1e-05;
    }

    protected static boolean isNearOne(double value) {
        return value > 0.99999;
    }

}
