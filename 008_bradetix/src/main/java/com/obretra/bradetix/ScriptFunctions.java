/*
 * Two script functions that act on a SizedEvaluator. Each does nothing and returns null unless its
 * argument count matches. clampSize rounds its first argument, caps it at 1024 and applies it to a
 * TooltipTarget. bindEach evaluates its middle argument and binds every element of the resulting
 * Iterable to a TooltipTarget together with a TargetWrapper's target.
 */
package com.obretra.bradetix;

public final class ScriptFunctions {
    private static final int MAX_SIZE = 1024;

    public static final AnimationParserContext clampSize = (evaluator, context) -> {
        if (context.argumentCount() != 2) {
            return null;
        }
        // Only the upper bound is capped: 2.6 rounds to 3, 5000 becomes 1024, and -2.4 rounds to
        // -2 and stays negative.
        int min = Math.min(Math.round(context.evaluateFloat(evaluator, 0)), 1024);
        Object arg = context.arg(1);
        // The evaluator is cast to SizedEvaluator without a check, so both functions assume they
        // always run under one.
        if (arg instanceof TooltipTarget tooltipTarget) {
            ((SizedEvaluator) evaluator).applySize(tooltipTarget, min);
        }
        return null;
    };

    public static final AnimationParserContext bindEach = (evaluator, context) -> {
        if (context.argumentCount() != 3) {
            return null;
        }
        Object obj = context.arg(0);
        if (obj instanceof TargetWrapper) {
            TargetWrapper propertyValueHolder = (TargetWrapper) obj;
            Object obj2 = context.arg(2);
            if (obj2 instanceof TooltipTarget) {
                TooltipTarget tooltipTarget = (TooltipTarget) obj2;
                // Only argument 1 is evaluated; arguments 0 and 2 must already be a TargetWrapper
                // and a TooltipTarget, otherwise nothing is bound.
                Object evaluateValue = context.evaluateValue(evaluator, 1);
                if (evaluateValue instanceof Iterable) {
                    ((SizedEvaluator) evaluator).bindAll(tooltipTarget, propertyValueHolder.getTarget(),
                            (Iterable) evaluateValue);
                    return null;
                }
                return null;
            }
            return null;
        }
        return null;
    };
}
