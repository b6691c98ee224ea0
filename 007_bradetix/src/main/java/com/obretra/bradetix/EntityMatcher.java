/*
 * An abstract condition over entities that can be evaluated only when the holder's target is an
 * Entity.
 */
package com.obretra.bradetix;

import net.minecraft.world.entity.Entity;

public abstract class EntityMatcher extends AbstractEntityCondition<Entity> {
    @Override
    protected boolean canEvaluate(EntityHolder<?> holder) {
        return holder.getTarget() instanceof Entity;
    }
}
