/*
 * Returns a random Float between the first two arguments, in whichever order they are given.
 */
package com.obretra.bradetix;

public class RandomBetweenFunction extends AbstractCalculator<Object> {
    @Override
    public boolean acceptsArgument(int n) {
        return n == 2 || n == 3;
    }

    @Override
    protected Object compute(EntityContext<ModelContext<Object>> evaluator, Arguments arguments) {
        float f = arguments.getFloat(evaluator, 0);
        float f2 = arguments.getFloat(evaluator, 1);
        // The bounds are swapped when given in reverse, so (5, 2) becomes (2, 5) and the width f2
        // - f is never negative.
        if (f > f2) {
            float f3 = f;
            f = f2;
            f2 = f3;
        }
        // The entity's random sample is scaled by the width and then offset by the lower bound.
        return Float.valueOf(f + (evaluator.getEntity().getRandom().method_43057() * (f2 - f)));
    }
}
