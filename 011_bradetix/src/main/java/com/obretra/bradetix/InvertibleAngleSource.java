/*
 * Wraps another ValueProvider whose result is read as degrees and returns it in radians, with the
 * sign flipped when invert is set.
 */
package com.obretra.bradetix;

public class InvertibleAngleSource implements ValueProvider {
    private final ValueProvider source;
    private final boolean invert;

    public InvertibleAngleSource(ValueProvider source, boolean invert) {
        this.source = source;
        this.invert = invert;
    }

    public static float degreesToRadians(double degrees, boolean invert) {
        float rad = (float) Math.toRadians(degrees);
        if (invert) {
            // The sign flips after conversion, so 180 degrees with invert gives about -3.14159.
            rad = -rad;
        }
        return rad;
    }

    @Override
    public double evaluateDouble(ValueWrapper<?> wrapper) {
        double degrees = source.evaluateDouble(wrapper);
        return degreesToRadians(degrees, invert);
    }

    @Override
    public Object evaluateObject(ValueWrapper<?> wrapper) {
        // Gives the same radian value as evaluateDouble, boxed as a Double.
        return evaluateDouble(wrapper);
    }
}
