/*
 * Evaluates arguments 0, 1 and 2 through the given evaluator and returns class_3532.method_15363
 * applied to them.
 */
package com.obretra.bradetix;

import net.minecraft.class_3532;

public class ClampFunction implements Function2 {
    @Override
    public Object evaluate(MolangEvaluator<?> evaluator, Function2.EvalContext context) {
        return class_3532.method_15363(context.evaluateArgument(evaluator, 0), context.evaluateArgument(evaluator, 1), context.evaluateArgument(evaluator, 2));
    }

    @Override
    public boolean accepts(int argCount) {
        // Only exactly three arguments are accepted.
        return argCount == 3;
    }
}
