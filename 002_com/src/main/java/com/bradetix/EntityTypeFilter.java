/*
 * Condition filter for general entities: any non-null entity matches, since instanceof is false
 * only for null.
 */
package com.bradetix;

import net.minecraft.world.entity.Entity;

public class EntityTypeFilter extends AbstractEntityFilter<Entity> {

    public EntityTypeFilter(ConditionSource<?, ConditionContext<Entity>> values) {
        super(values);
    }

    @Override
    protected boolean matches(ConditionContext<?> context) {
        return context.getEntity() instanceof Entity;
    }

}
