/*
 * Returns the first argument modulo the second using Java's % rules, so -7 % 3 gives -1; exactly
 * two arguments are accepted.
 */
package com.obretra.bradetix;

public class ModuloOperator implements AnimationParserContext {
    @Override
    public Object evaluate(MolangEvaluator<?> c, AnimationParserContext.EvalContext ctx) {
        return ctx.evaluateArg(c, 0) % ctx.evaluateArg(c, 1);
    }

    @Override
    public boolean takesTwoArgs(int count) {
        return count == 2;
    }
}
