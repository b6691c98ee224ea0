package com.obretra.bradetix;

/**
 * Accepts exactly three arguments and passes them, evaluated in order, to Interpolation.lerp.
 */
public class TernaryFunction implements AnimationParserContext {
    @Override
    public boolean acceptsArgCount(int i) {
        return i == 3;
    }

    @Override
    public Object evaluate(MolangEvaluator<?> molangEvaluator, AnimationParserContext.EvalContext evalContext) {
        return Interpolation.lerp(evalContext.evaluateArg(molangEvaluator, 0), evalContext.evaluateArg(molangEvaluator, 1), evalContext.evaluateArg(molangEvaluator, 2));
    }
}
