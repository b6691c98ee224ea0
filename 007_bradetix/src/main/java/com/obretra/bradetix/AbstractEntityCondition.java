/*
 * Gates entity expressions: evaluate runs a subclass's evaluateTyped only when the context target
 * is an EntityHolder that canEvaluate accepts, and yields null otherwise.
 */
package com.obretra.bradetix;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class AbstractEntityCondition<TEntity> implements Expression {

    /**
     * Default hook that accepts every holder; subclasses override it to narrow which targets reach
     * evaluateTyped.
     */
    protected boolean canEvaluate(EntityHolder<?> entityHolder) {
        return true;
    }

    @Nullable
    @Override
    public final Object evaluate(@NotNull EntityContext<?> expressionContext, @NotNull Arguments arguments) {
        Object target = expressionContext.getTarget();
        if (target instanceof EntityHolder && canEvaluate((EntityHolder<?>) target)) {
            return evaluateTyped((EntityContext<EntityHolder<TEntity>>) expressionContext, arguments);
        }
        return null;
    }

    protected abstract Object evaluateTyped(EntityContext<EntityHolder<TEntity>> context, Arguments arguments);
}
