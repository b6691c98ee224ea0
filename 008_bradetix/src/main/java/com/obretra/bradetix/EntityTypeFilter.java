/*
 * Wraps an input expression and matches only holders whose entity is an instance of class_1536.
 */
package com.obretra.bradetix;

import net.minecraft.class_1536;

public class EntityTypeFilter extends ExpressionValue<class_1536> {
    public EntityTypeFilter(Evaluator<?, EntityHolder<class_1536>> inputExpression) {
        super(inputExpression);
    }

    @Override
    protected boolean matches(EntityHolder<?> entityHolder) {
        return entityHolder.getEntity() instanceof class_1536;
    }
}
