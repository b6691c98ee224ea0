/*
 * Expression variable whose value is the float variable store of the context's entity when that
 * entity is an EntityHolder, and null otherwise.
 */
package com.obretra.bradetix;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ModelValueResolver implements ExpressionVariable {
    public static final ModelValueResolver INSTANCE = new ModelValueResolver();

    @Override
    @Nullable
    public Object getValue(@NotNull EntityContext<?> entityContext) {
        if (entityContext.getEntity() instanceof EntityHolder entityHolder) {
            return entityHolder.getFloatVariables();
        }
        return null;
    }
}
