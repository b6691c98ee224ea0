package com.bradetix;

/**
 * A query's value read from its context.
 */
@FunctionalInterface
public interface ConditionSource<TResult, TContext> {
    TResult eval(TContext context);
}
