/*
 * Expression node whose matches returns true only when the held entity is a LivingEntity, false
 * for other entities or null.
 */
package com.obretra.bradetix;

import net.minecraft.world.entity.LivingEntity;

public class LivingEntityMatcher extends CompiledExpressionNode<LivingEntity> {
    public LivingEntityMatcher(CompiledExpression<?, EntityHolder<LivingEntity>> compiledExpression) {
        super(compiledExpression);
    }

    @Override
    protected boolean matches(EntityHolder<?> entityHolder) {
        return entityHolder.getEntity() instanceof LivingEntity;
    }
}
