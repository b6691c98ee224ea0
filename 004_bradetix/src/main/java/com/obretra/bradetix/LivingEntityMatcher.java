/*
 * Calculator base that matches only contexts whose entity is a class_1308; subclasses supply the
 * computation.
 */
package com.obretra.bradetix;

import net.minecraft.class_1308;

public abstract class LivingEntityMatcher extends AbstractCalculator<class_1308> {

    @Override
    protected boolean matches(ModelContext<?> context) {
        return context.getEntity() instanceof class_1308;
    }
}
