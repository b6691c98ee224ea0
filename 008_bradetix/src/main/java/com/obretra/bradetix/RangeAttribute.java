/*
 * Attribute of type range holding a minimum, a maximum and a default number set at construction;
 * the constructor stores them as given, with no check on their order.
 */
package com.obretra.bradetix;

public class RangeAttribute extends AttributeBase {

    public static final String TYPE = "range";
    private final double minValue;
    private final double maxValue;
    private final double defaultValue;

    public RangeAttribute(String name, String title, String subtitle, double min,
            double max, double defaultValue) {
        // Passes the literal instead of TYPE; both are the same string.
        super("range", name, title, subtitle);

        this.minValue = min;
        this.maxValue = max;
        this.defaultValue = defaultValue;
    }

    public double getMinValue() {
        return this.minValue;
    }

    public double getMaxValue() {
        return this.maxValue;
    }

    public double getDefaultValue() {
        return this.defaultValue;
    }
}
