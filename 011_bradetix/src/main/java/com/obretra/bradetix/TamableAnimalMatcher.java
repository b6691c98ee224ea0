/*
 * An entity filter whose condition applies only to contexts whose entity is a TamableAnimal; any
 * other entity makes isApplicable return false.
 */
package com.obretra.bradetix;

import net.minecraft.world.entity.TamableAnimal;

public class TamableAnimalMatcher extends AbstractEntityFilter<TamableAnimal> {
    public TamableAnimalMatcher(EntityCondition<?, EntityContext<TamableAnimal>> condition) {
        super(condition);
    }

    @Override // com.obretra.bradetix.AbstractEntityFilter
    protected boolean isApplicable(EntityContext<?> context) {
        return context.getEntity() instanceof TamableAnimal;
    }
}
