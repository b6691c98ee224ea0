/*
 * Molang expression that accepts an argument count of 3 and returns Interpolation.lerp over the
 * three arguments evaluated as floats.
 */
package com.obretra.bradetix;

public class TernaryFunction implements Expression {
    @Override
    public boolean acceptsArgument(int i) {
        return i == 3;
    }

    @Override
    public Object evaluate(EntityContext<?> molangEvaluator, Arguments evalContext) {
        return Interpolation.lerp(evalContext.getFloat(molangEvaluator, 0), evalContext.getFloat(molangEvaluator, 1), evalContext.getFloat(molangEvaluator, 2));
    }
}
