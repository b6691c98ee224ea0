/*
 * Abstract entity function that matches only when the context entity is a Mob.
 */
package com.bradetix;

import net.minecraft.world.entity.Mob;

public abstract class MobTargetFilter extends EntityFunctionBase<Mob> {
    @Override
    protected boolean matchesEntity(ConditionContext<?> parameter) {
        return parameter.getEntity() instanceof Mob;
    }
}
