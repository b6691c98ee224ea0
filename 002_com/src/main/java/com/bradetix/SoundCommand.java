package com.bradetix;

import net.minecraft.world.entity.Entity;

/**
 * A function on an entity (in the world): the context's target must be an Entity.
 */
public abstract class SoundCommand extends EntityFunctionBase<Entity> {
    @Override
    protected boolean matchesEntity(ConditionContext<?> context) {
        return context.getEntity() instanceof Entity;
    }
}
