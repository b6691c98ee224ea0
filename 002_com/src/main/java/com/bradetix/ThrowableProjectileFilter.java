/*
 * Entity filter over a caller-supplied condition, matching only ThrowableItemProjectile entities.
 */
package com.bradetix;

import net.minecraft.world.entity.projectile.throwableitemprojectile.ThrowableItemProjectile;

public class ThrowableProjectileFilter extends AbstractEntityFilter<ThrowableItemProjectile> {
    public ThrowableProjectileFilter(ConditionSource<?, ConditionContext<ThrowableItemProjectile>> condition) {
        super(condition);
    }

    @Override
    protected boolean matches(ConditionContext<?> context) {
        // A null entity fails this instanceof test, so it never matches.
        return context.getEntity() instanceof ThrowableItemProjectile;
    }
}
