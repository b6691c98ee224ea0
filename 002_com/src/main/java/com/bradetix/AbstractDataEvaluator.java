/*
 * resolve passes the entity to evaluateTyped only when it is a ConditionContext that canEvaluate
 * accepts, which by default is always, and returns 0 otherwise.
 */
package com.bradetix;

public abstract class AbstractDataEvaluator<TEntity> implements ValueResolver {

    @SuppressWarnings("unused")
    protected boolean canEvaluate(ConditionContext<?> context) {
        return true;
    }

    @Override
    public final Object resolve(MolangContext2<?> context) {
        if (context.getEntity() instanceof ConditionContext<?> data) {
            if (canEvaluate(data)) {
                return this.evaluateTyped((ConditionContext<TEntity>) data);
            }
        }
        return 0;
    }

    @SuppressWarnings("unused")
    public abstract Object evaluateTyped(ConditionContext<TEntity> context);
}
