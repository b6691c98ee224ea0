/*
 * Expression value typed to class_1792 whose matches check accepts a holder only when the held
 * value is an instance of class_1792, so null values fail.
 */
package com.obretra.bradetix;

import net.minecraft.class_1792;

public class ItemFilter2 extends ExpressionValue<class_1792> {

    public ItemFilter2(Evaluator<?, EntityHolder<class_1792>> evaluator) {
        super(evaluator);
    }


    @Override
    protected boolean matches(EntityHolder<?> animationStateHolder) {
        return animationStateHolder.getValue() instanceof class_1792;
    }
}
