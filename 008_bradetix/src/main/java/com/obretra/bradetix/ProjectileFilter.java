/*
 * Expression value that applies only to holders whose entity is a class_1676, handing its
 * evaluator to ExpressionValue.
 */
package com.obretra.bradetix;

import net.minecraft.class_1676;

public class ProjectileFilter extends ExpressionValue<class_1676> {
    public ProjectileFilter(Evaluator<?, EntityHolder<class_1676>> evaluator) {
        super(evaluator);
    }

    @Override
    protected boolean matches(EntityHolder<?> entityHolder) {
        return entityHolder.getEntity() instanceof class_1676;
    }
}
