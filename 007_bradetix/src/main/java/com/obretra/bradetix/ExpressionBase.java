package com.obretra.bradetix;

import org.jetbrains.annotations.NotNull;

/**
 * A query on the context's holder: matches decides whether the holder's target fits, and only
 * then is evaluate called; other holders give null.
 */
public abstract class ExpressionBase<TTarget> implements ExpressionVariable {
    protected boolean matches(EntityHolder<?> entityHolder) {
        return true;
    }

    public abstract Object evaluate(EntityHolder<TTarget> holder);

    @Override
    @SuppressWarnings("unchecked")
    public Object getValue(@NotNull EntityContext<?> entityContext) {
        if (entityContext.getEntity() instanceof EntityHolder<?> holder && matches(holder)) {
            return evaluate((EntityHolder<TTarget>) holder);
        }
        return null;
    }
}
