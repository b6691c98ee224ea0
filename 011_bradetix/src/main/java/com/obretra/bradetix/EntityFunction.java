package com.obretra.bradetix;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class EntityFunction<TEntity> implements MolangFunction {

    public EntityFunction() {
    }

    protected boolean isApplicable(EntityContext<?> ee) {
        return true;
    }

    @Override
    @Nullable
    public final Object evaluate(@NotNull ContextHolder<?> ctx, @NotNull Arguments args) {
        Object obj = ctx.getValue();
        // Returns null unless the context value is an EntityContext that isApplicable accepts; the
        // cast to TEntity is unchecked.
        if (obj instanceof EntityContext ee && isApplicable(ee)) {
            return evaluateEntity((ContextHolder<EntityContext<TEntity>>) ctx, args);
        }
        return null;
    }

    protected abstract Object evaluateEntity(ContextHolder<EntityContext<TEntity>> ctx, Arguments args);

}
