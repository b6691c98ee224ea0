/*
 * Base for entity conditions that run only when the holder's entity is a Minecraft Entity.
 */
package com.obretra.bradetix;

import net.minecraft.world.entity.Entity;

public abstract class EntityFilter extends AbstractEntityCondition<Entity> {
    @Override
    protected boolean canEvaluate(EntityHolder<?> context) {
        return context.getEntity() instanceof Entity;
    }
}
