/*
 * A StringQuad of type "range" that also keeps a minimum, a maximum and a step, stored exactly as
 * passed to the constructor.
 */
package com.bradetix;

public class RangeParameter extends StringQuad {
    public static final String TYPE = "range";

    private final double min, max, step;

    public RangeParameter(String id, String format, String description, double min, double max, double step) {
        super(TYPE, id, format, description);
        this.min = min;
        this.max = max;
        this.step = step;
    }

    public double getMin() {
        return min;
    }

    public double getMax() {
        return max;
    }

    public double getStep() {
        return step;
    }
}
