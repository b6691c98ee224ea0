/*
 * Entity filter whose match test passes only when the condition context's entity is an arrow.
 */
package com.bradetix;

import net.minecraft.world.entity.projectile.arrow.AbstractArrow;

public abstract class ArrowTypeFilter extends EntityFunctionBase<AbstractArrow> {

    @Override
    protected boolean matchesEntity(ConditionContext<?> context) {
        return context.getEntity() instanceof AbstractArrow;
    }
}
