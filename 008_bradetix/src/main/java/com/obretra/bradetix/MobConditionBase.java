/*
 * Restricts an ExpressionValue to entity holders whose entity is a class_1308, and passes the
 * evaluator straight to the superclass.
 */
package com.obretra.bradetix;

import net.minecraft.class_1308;

public class MobConditionBase extends ExpressionValue<class_1308> {
    public MobConditionBase(Evaluator<?, EntityHolder<class_1308>> evaluator) {
        super(evaluator);
    }

    @Override
    protected boolean matches(EntityHolder<?> animationStateHolder) {
        // A null entity fails instanceof and does not match.
        return animationStateHolder.getEntity() instanceof class_1308;
    }
}
