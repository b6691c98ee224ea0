/*
 * Base for arrow conditions: evaluation applies only when the held entity is an AbstractArrow.
 */
package com.obretra.bradetix;

import net.minecraft.world.entity.projectile.AbstractArrow;

public abstract class ArrowTypeCondition extends AbstractEntityCondition<AbstractArrow> {
    @Override
    protected boolean canEvaluate(EntityHolder<?> entityHolder) {
        return entityHolder.get() instanceof AbstractArrow;
    }
}
