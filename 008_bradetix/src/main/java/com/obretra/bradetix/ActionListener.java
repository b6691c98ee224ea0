/*
 * Expression variable that handles an object within a non-null entity context.
 */
package com.obretra.bradetix;

import org.jetbrains.annotations.NotNull;

public interface ActionListener extends ExpressionVariable {
    void handle(@NotNull EntityContext<?> evalScope, Object obj);
}
