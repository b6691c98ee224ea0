/*
 * Attribute of type "range" that adds a numeric minimum, maximum and step to the four strings kept
 * by StringQuad; the values are stored as given and only read back.
 */
package com.obretra.bradetix;

import com.bradetix.StringQuad;

public class RangeAttribute extends StringQuad {
    /**
     * Passed to the superclass as the type string.
     */
    public static final String TYPE = "range";
    private final double min;
    private final double max;
    private final double step;

    public RangeAttribute(String id, String name, String description, double min, double max, double step) {
        super(TYPE, id, name, description);
        this.min = min;
        this.max = max;
        this.step = step;
    }

    public double getRangeMin() {
        return min;
    }

    public double getRangeMax() {
        return max;
    }

    public double getRangeStep() {
        return step;
    }
}
