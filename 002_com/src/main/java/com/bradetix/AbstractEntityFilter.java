package com.bradetix;

/**
 * A query read from the context (no arguments), given only when the context's target is of the
 * filter's kind; null otherwise.
 */
public abstract class AbstractEntityFilter<TEntity> implements MolangFunction {
    private final ConditionSource<?, ConditionContext<TEntity>> source;

    protected AbstractEntityFilter(ConditionSource<?, ConditionContext<TEntity>> source) {
        this.source = source;
    }

    protected abstract boolean matches(ConditionContext<?> context);

    @Override
    @SuppressWarnings("unchecked")
    public Object evaluate(MolangContext2<?> context, MolangArguments arguments) {
        if (context.getEntity() instanceof ConditionContext<?> target && matches(target)) {
            return source.eval((ConditionContext<TEntity>) target);
        }
        return null;
    }

    @Override
    public boolean acceptsArgCount(int count) {
        return count == 0;
    }
}
