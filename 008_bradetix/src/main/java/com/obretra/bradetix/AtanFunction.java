/*
 * Molang-style function that returns the arc tangent, in radians, of its evaluated argument, and
 * accepts exactly one argument.
 */
package com.obretra.bradetix;

public class AtanFunction implements AnimationParserContext {
    @Override
    public Object evaluate(MolangEvaluator<?> evaluator, AnimationParserContext.EvalContext context) {
        return Math.atan(context.evaluateArgument(evaluator, 0));
    }

    @Override
    public boolean acceptsArgCount(int argCount) {
        return argCount == 1;
    }
}
