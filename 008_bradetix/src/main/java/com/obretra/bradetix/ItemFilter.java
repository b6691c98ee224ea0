/*
 * Base for functions that apply only when the holder's entity is a class_1792 instance.
 */
package com.obretra.bradetix;

import net.minecraft.class_1792;

public abstract class ItemFilter extends FunctionBase<class_1792> {

    @Override
    protected boolean accepts(AnimationStateHolder<?> abstractFunctionAnimator) {
        return abstractFunctionAnimator.getEntity() instanceof class_1792;
    }
}
