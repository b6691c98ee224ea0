/*
 * Expression node that matches only when the holder's entity is a TamableAnimal, passing its
 * compiled expression to the superclass.
 */
package com.obretra.bradetix;

import net.minecraft.world.entity.TamableAnimal;

public class TamableAnimalMatcher extends CompiledExpressionNode<TamableAnimal> {
    public TamableAnimalMatcher(CompiledExpression<?, EntityHolder<TamableAnimal>> compiledExpression) {
        super(compiledExpression);
    }

    @Override
    protected boolean matches(EntityHolder<?> entityHolder) {
        return entityHolder.getEntity() instanceof TamableAnimal;
    }
}
