package com.obretra.bradetix;

public class TriangularRandomEvaluator extends AnimationParserBase<Object> {
    @Override
    public boolean acceptsArgCount(int i) {
        return i == 2 || i == 3;
    }

    @Override
    protected Object compute(MolangEvaluator<AnimationStateHolder<Object>> evaluator, AnimationParserContext.EvalContext evalContext) {
        float f = evalContext.evalFloat(evaluator, 0);
        float f2 = evalContext.evalFloat(evaluator, 1);
        float range;
        // Order the bounds so that f is the lower one
        if (f > f2) {
            float swap = f;
            f = f2;
            range = swap - f2;
        } else {
            range = f2 - f;
        }
        // Result is the lower bound plus a random fraction of range; equal bounds always return f.
        return f + evaluator.getEntity().getRandom().method_43057() * range;
    }
}
