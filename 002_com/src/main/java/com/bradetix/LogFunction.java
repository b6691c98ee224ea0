/*
 * Molang function that joins all its arguments with no separator, writing null as "null", and
 * sends the result to the entity's log. For example, arguments 1 and "a" give "1a". It returns
 * null, and when the entity is disabled it evaluates no arguments.
 */
package com.bradetix;

public class LogFunction extends EntityFunctionBase<Object> {
    @Override
    protected Object evaluateEntity(MolangContext2<ConditionContext<Object>> ctx, MolangFunction.MolangArguments args) {
        if (!ctx.getEntity().isEnabled()) return null;
        StringBuilder string = new StringBuilder();
        for (int a = 0; a < args.size(); a++) {
            Object o = args.getRawValue(ctx, a);
            string.append(o == null ? "null" : o);
        }
        ctx.getEntity().log(string.toString());
        return null;
    }

    @Override
    public boolean acceptsArgCount(int n) {
        return n > 0;
    }
}
