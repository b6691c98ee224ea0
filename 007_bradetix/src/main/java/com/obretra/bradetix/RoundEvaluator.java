/*
 * Evaluates to argument 0, read as a float and rounded to the nearest int, e.g. 2.5 gives 3.
 */
package com.obretra.bradetix;

public class RoundEvaluator implements Expression {
    @Override
    public Object evaluate(EntityContext<?> context, Arguments args) {
        return Math.round(args.getFloat(context, 0));
    }

    @Override
    public boolean acceptsArgument(int index) {
        return index == 1;
    }
}
