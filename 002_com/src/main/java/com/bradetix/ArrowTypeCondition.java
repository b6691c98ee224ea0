/*
 * Base condition for arrows: its entity match accepts an entity only when it is an Arrow.
 */
package com.bradetix;

import net.minecraft.world.entity.projectile.arrow.Arrow;

public abstract class ArrowTypeCondition extends EntityFunctionBase<Arrow> {
    @Override
    protected boolean matchesEntity(ConditionContext<?> ctx) {
        // instanceof is false for a null entity, so a null never matches.
        return ctx.getEntity() instanceof Arrow;
    }
}
