/*
 * An expression that returns the smaller of its two arguments, read as floats; it accepts exactly
 * two arguments.
 */
package com.obretra.bradetix;

public class MinOperator implements Expression {

    @Override
    public Object evaluate(EntityContext<?> costume, Arguments arguments) {
        return Math.min(arguments.getFloat(costume, 0), arguments.getFloat(costume, 1));
    }

    @Override
    public boolean acceptsArgument(int argc) {
        return argc == 2;
    }
}
