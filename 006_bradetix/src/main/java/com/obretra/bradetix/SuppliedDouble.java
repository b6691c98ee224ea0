/*
 * Variable whose get result is computed by a DoubleSupplier on every call instead of read from a
 * stored value; the parent is always given 0.0. set and setSupplier replace that supplier.
 */
package com.obretra.bradetix;

import java.util.function.DoubleSupplier;

public class SuppliedDouble extends VariableExpression {

    private DoubleSupplier supplier;

    @Deprecated
    public SuppliedDouble(String str, double d) {
        this(str, () -> {
            return d;
        });
    }

    public SuppliedDouble(String k, DoubleSupplier vSupplier) {
        super(k, 0.0d);
        this.supplier = vSupplier;
    }

    public static SuppliedDouble copyOf(VariableExpression variable) {
        // Takes the other variable's current value once, so later changes to it are not followed.
        return new SuppliedDouble(variable.getName(), variable.get());
    }

    @Override
    @KeepName
    public void set(double d) {
        // Replaces any supplier, including one given to setSupplier, with a constant one.
        this.supplier = () -> {
            return d;
        };
    }

    public void setSupplier(DoubleSupplier doubleSupplier) {
        this.supplier = doubleSupplier;
    }

    @Override
    @KeepName
    public double get() {
        return this.supplier.getAsDouble();
    }
}
