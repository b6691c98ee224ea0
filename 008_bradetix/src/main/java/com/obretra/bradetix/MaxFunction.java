package com.obretra.bradetix;

public class MaxFunction implements AnimationParserContext {
    @Override
    public Object evaluate(EvalScope<?> scope, EvalContext context) {
        return Math.max(context.evaluateArgument(scope, 0), context.evaluateArgument(scope, 1));
    }

    @Override
    public boolean acceptsArgumentCount(int count) {
        // Only the two-argument form is accepted, matching the indexes read.
        return count == 2;
    }
}
