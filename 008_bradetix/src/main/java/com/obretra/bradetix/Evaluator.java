/*
 * Single-method function from a context to a value; ExpressionValue uses it with an EntityHolder
 * as the context.
 */
package com.obretra.bradetix;

public interface Evaluator<TValue, TContext> {
    TValue eval(TContext tContext);
}
