/*
 * Function that joins all of its evaluated arguments into one string and hands it to the context's
 * output when logging is enabled, always returning null.
 */
package com.obretra.bradetix;

/**
 * Log output function.
 */
public class LogFunction extends EntityFunction<Object> {
    @Override
    protected Object evaluateEntity(EvalContext<EntityContext<Object>> ctx, MolangFunction.Arguments args) {
        // With logging off, no argument is evaluated at all.
        if (!ctx.getContext().isLoggingEnabled()) {
            return null;
        }

        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < args.size(); i++) {
            Object o = args.getObject(ctx, i);
            // Parts are joined with no separator, so arguments 1 and null give "1null".
            sb.append(o == null ? "null" : o);
        }

        ctx.getContext().output(sb.toString(), new Object[0]);

        return null;
    }

    @Override
    public boolean isValidArgumentCount(int count) {
        // A call with no arguments is rejected.
        return count > 0;
    }
}
