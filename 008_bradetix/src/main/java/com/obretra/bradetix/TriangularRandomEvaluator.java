/*
 * Returns a random float between two bounds that may come in either order, drawing its random
 * factor from the entity's random source.
 */
package com.obretra.bradetix;

public class TriangularRandomEvaluator extends AbstractCalculator<Object> {
    @Override
    public boolean acceptsArgument(int i) {
        return i == 2 || i == 3;
    }

    @Override
    protected Object compute(EntityContext<ModelContext<Object>> evaluator, Arguments evalContext) {
        float f = evalContext.getFloat(evaluator, 0);
        float f2 = evalContext.getFloat(evaluator, 1);
        float range;
        // Order the bounds so that f is the lower one
        if (f > f2) {
            float swap = f;
            f = f2;
            range = swap - f2;
        } else {
            range = f2 - f;
        }
        // With bounds 5 and 2, f becomes 2 and range becomes 3, so the result is 2 + 3r for the
        // random factor r.
        return f + evaluator.getEntity().getRandom().method_43057() * range;
    }
}
