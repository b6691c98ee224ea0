/*
 * Abstract AbstractCalculator base that matches only contexts whose entity is a class_1676.
 */
package com.obretra.bradetix;

import net.minecraft.class_1676;

public abstract class ProjectileConditionBase extends AbstractCalculator<class_1676> {
    @Override
    protected boolean matchesEntity(ModelContext<?> context) {
        return context.getEntity() instanceof class_1676;
    }
}
