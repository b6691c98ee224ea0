/*
 * Expression returning the arc sine of its single argument, read as a double.
 */
package com.obretra.bradetix;

public class ArcSineFunction implements Expression {
    @Override
    public Object evaluate(EntityContext<?> context, Arguments arguments) {
        double value = arguments.getDouble(context, 0);
        // Result is in radians; inputs outside -1..1 give NaN.
        return Math.asin(value);
    }

    @Override
    public boolean acceptsArgument(int i) {
        return i == 1;
    }
}
