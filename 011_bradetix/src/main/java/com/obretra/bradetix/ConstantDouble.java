/*
 * A ValueProvider that ignores the wrapper and always returns its fixed double, boxed in
 * evaluateObject. ONE and ZERO are shared instances.
 */
package com.obretra.bradetix;

public class ConstantDouble implements ValueProvider {

    public static final ConstantDouble ONE = new ConstantDouble(1.0D);
    public static final ConstantDouble ZERO = new ConstantDouble(0.0D);
    private final double value;

    public ConstantDouble(double value) {
        this.value = value;
    }

    @Override
    public double evaluateDouble(ValueWrapper<?> wrapper) {
        return this.value;
    }

    @Override
    public Object evaluateObject(ValueWrapper<?> wrapper) {
        return this.value;
    }

    public double getValue() {
        return this.value;
    }
}
