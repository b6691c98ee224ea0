/*
 * Abstract base for entity functions that apply only when the context's target is a LivingEntity.
 */
package com.obretra.bradetix;

import net.minecraft.world.entity.LivingEntity;

public abstract class LivingEntityMatcher extends EntityFunction<LivingEntity> {

    @Override
    protected boolean isApplicable(EntityContext<?> entityContext) {
        return entityContext.getTarget() instanceof LivingEntity;
    }
}
