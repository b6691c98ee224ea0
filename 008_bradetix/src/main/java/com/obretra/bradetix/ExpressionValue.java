/*
 * Adapts an Evaluator over EntityHolder into an ExpressionBase: evaluation forwards the holder to
 * the wrapped evaluator and returns its result unchanged.
 */
package com.obretra.bradetix;

public class ExpressionValue<TTarget> extends ExpressionBase<TTarget> {
    private final Evaluator<?, EntityHolder<TTarget>> evaluator;

    public ExpressionValue(Evaluator<?, EntityHolder<TTarget>> evaluator) {
        this.evaluator = evaluator;
    }

    @Override // com.obretra.bradetix.ExpressionBase
    public final Object evaluate(EntityHolder<TTarget> entityHolder) {
        return this.evaluator.eval(entityHolder);
    }
}
