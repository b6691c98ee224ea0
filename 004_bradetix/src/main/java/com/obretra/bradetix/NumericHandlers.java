/*
 * Two script expressions that run an ExecutionScope repeatedly and always return null.
 * SIZE_HANDLER repeats the scope a counted number of times. ITERABLE_HANDLER runs it once per
 * element of an Iterable.
 */
package com.obretra.bradetix;

public final class NumericHandlers {
    private static final int MAX_SIZE = 1024;

    public static final Expression SIZE_HANDLER = (context, params) -> {
        if (params.size() != 2) {
            return null;
        }
        // The float is rounded, then capped at MAX_SIZE only from above: 3.6 gives 4 and 5000
        // gives 1024.
        int count = Math.min(Math.round(params.getFloat(context, 0)), MAX_SIZE);
        if (params.getArgument(1) instanceof ExecutionScope scope) {
            ((ScriptContext) context).repeat(scope, count);
        }
        return null;
    };

    public static final Expression ITERABLE_HANDLER = (context, params) -> {
        if (params.size() != 3) {
            return null;
        }
        // Arguments 0 and 2 are taken unevaluated by type, while argument 1 is evaluated and must
        // produce an Iterable; if any check fails, nothing runs.
        if (params.getArgument(0) instanceof VisitableWrapper wrapper
                && params.getArgument(2) instanceof ExecutionScope scope
                && params.getObject(context, 1) instanceof Iterable iterable) {
            ((ScriptContext) context).iterate(scope, wrapper.getTarget(), iterable);
        }
        return null;
    };

}
