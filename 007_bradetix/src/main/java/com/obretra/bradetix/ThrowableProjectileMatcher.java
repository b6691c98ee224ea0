/*
 * A compiled expression node that applies only when the holder's entity is a throwable item
 * projectile. The given expression is handed to the base node.
 */
package com.obretra.bradetix;

import net.minecraft.world.entity.projectile.ThrowableItemProjectile;

public class ThrowableProjectileMatcher extends CompiledExpressionNode<ThrowableItemProjectile> {
    public ThrowableProjectileMatcher(CompiledExpression<?, EntityHolder<ThrowableItemProjectile>> expression) {
        super(expression);
    }

    @Override
    protected boolean matches(EntityHolder<?> holder) {
        return holder.getEntity() instanceof ThrowableItemProjectile;
    }

}
