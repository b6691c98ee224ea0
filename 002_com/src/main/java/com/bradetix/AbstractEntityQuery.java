package com.bradetix;

import net.minecraft.world.entity.LivingEntity;

/**
 * A function on a living entity (its equipment): the context's target must be a LivingEntity.
 */
public abstract class AbstractEntityQuery extends EntityFunctionBase<LivingEntity> {
    @Override
    protected boolean matchesEntity(ConditionContext<?> context) {
        return context.getEntity() instanceof LivingEntity;
    }
}
