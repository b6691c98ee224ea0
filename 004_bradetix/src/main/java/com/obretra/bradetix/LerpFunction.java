/*
 * An expression that takes exactly three arguments, reads each as a float in order, and returns
 * the result of Interpolation.lerp on them.
 */
package com.obretra.bradetix;

public class LerpFunction implements Expression {

    @Override
    public Object evaluate(EntityContext<?> preprocessor, Arguments args) {
        return Interpolation.lerp(
                args.getFloat(preprocessor, 0),
                args.getFloat(preprocessor, 1),
                args.getFloat(preprocessor, 2)
        );
    }

    @Override
    public boolean acceptsArgument(int argumentCount) {
        return argumentCount == 3;
    }
}
