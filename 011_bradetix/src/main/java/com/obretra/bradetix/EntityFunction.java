package com.obretra.bradetix;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class EntityFunction<TEntity> implements Expression {

    public EntityFunction() {
    }

    protected boolean isApplicable(EntityHolder<?> ee) {
        return true;
    }

    @Override
    @Nullable
    public final Object evaluate(@NotNull EntityContext<?> ctx, @NotNull Arguments args) {
        Object obj = ctx.getValue();
        // Returns null unless the context value is an EntityHolder that isApplicable accepts; the
        // cast to TEntity is unchecked.
        if (obj instanceof EntityHolder ee && isApplicable(ee)) {
            return evaluateEntity((EntityContext<EntityHolder<TEntity>>) ctx, args);
        }
        return null;
    }

    protected abstract Object evaluateEntity(EntityContext<EntityHolder<TEntity>> ctx, Arguments args);

}
