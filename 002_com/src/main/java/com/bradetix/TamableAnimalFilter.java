/*
 * Base for entity condition functions that match only when the context entity is a TamableAnimal.
 */
package com.bradetix;

import net.minecraft.world.entity.TamableAnimal;

public abstract class TamableAnimalFilter extends EntityFunctionBase<TamableAnimal> {
    @Override
    protected boolean matchesEntity(final ConditionContext<?> context) {
        return context.getEntity() instanceof TamableAnimal;
    }
}
