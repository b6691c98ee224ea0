/*
 * Variable that can also be assigned a value within a non-null context.
 */
package com.obretra.bradetix;

import org.jetbrains.annotations.NotNull;

public interface VariableSetter extends ExpressionVariable {
    void assign(@NotNull EntityContext<?> expressionContext, Object obj);
}
