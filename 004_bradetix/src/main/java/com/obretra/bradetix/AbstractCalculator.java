package com.obretra.bradetix;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A query function of the Fabric version: it runs on the model context (ModelContext) of the entity the expression
 * is evaluated for, as AbstractEntityCondition does on an EntityHolder. Other targets, and contexts matchesEntity
 * refuses, give null.
 */
public abstract class AbstractCalculator<TEntity> implements Expression {

    protected boolean matchesEntity(ModelContext<?> context) {
        return true;
    }

    @Nullable
    @Override
    @SuppressWarnings("unchecked")
    public final Object evaluate(@NotNull EntityContext<?> evaluator, @NotNull Arguments arguments) {
        if (evaluator.getEntity() instanceof ModelContext<?> context && matchesEntity(context)) {
            return compute((EntityContext<ModelContext<TEntity>>) evaluator, arguments);
        }
        return null;
    }

    protected abstract Object compute(EntityContext<ModelContext<TEntity>> evaluator, Arguments arguments);
}
