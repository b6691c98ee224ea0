/*
 * Condition filter over client avatar entities: a context matches only when its entity is a
 * ClientAvatarEntity, and the condition source is handed to the base filter.
 */
package com.bradetix;

import net.minecraft.client.entity.ClientAvatarEntity;

public class AvatarTypeFilter extends AbstractEntityFilter<ClientAvatarEntity> {

    public AvatarTypeFilter(ConditionSource<?, ConditionContext<ClientAvatarEntity>> values) {
        super(values);
    }

    @Override
    protected boolean matches(ConditionContext<?> context) {
        return context.getEntity() instanceof ClientAvatarEntity;
    }

}
