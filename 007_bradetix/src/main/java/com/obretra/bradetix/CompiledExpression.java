package com.obretra.bradetix;

/**
 * A query written as a function of its target.
 */
@FunctionalInterface
public interface CompiledExpression<TResult, TTarget> {
    TResult eval(TTarget target);
}
