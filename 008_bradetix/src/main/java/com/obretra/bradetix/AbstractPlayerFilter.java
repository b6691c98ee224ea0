/*
 * Condition base limited to holders whose entity is a class_742; subclasses supply the test
 * itself.
 */
package com.obretra.bradetix;

import net.minecraft.class_742;

public abstract class AbstractPlayerFilter extends AbstractEntityCondition<class_742> {
    @Override
    protected boolean canEvaluate(EntityHolder<?> entityHolder) {
        return entityHolder.getEntity() instanceof class_742;
    }
}
