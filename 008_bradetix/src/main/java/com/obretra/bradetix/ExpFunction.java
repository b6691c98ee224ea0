/*
 * Script function returning e raised to its single numeric argument, so an argument of 0 gives
 * 1.0; any other arity is refused.
 */
package com.obretra.bradetix;

public class ExpFunction implements AnimationParserContext {

    @Override
    public Object evaluate(final MolangEvaluator<?> molangEvaluator, final AnimationParserContext.EvalContext evalContext) {
        return Math.exp(evalContext.evaluateNumber(molangEvaluator, 0));
    }

    @Override
    public boolean isAllowedArity(final int i) {
        return i == 1;
    }
}
