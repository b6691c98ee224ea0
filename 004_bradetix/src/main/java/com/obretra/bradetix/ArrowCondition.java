/*
 * Base calculator that matches a model context only when its entity is a class_1667.
 */
package com.obretra.bradetix;

import net.minecraft.class_1667;

public abstract class ArrowCondition extends AbstractCalculator<class_1667> {
    @Override
    protected boolean matchesEntity(ModelContext<?> context) {
        return context.getEntity() instanceof class_1667;
    }
}
