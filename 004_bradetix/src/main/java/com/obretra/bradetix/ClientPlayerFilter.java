/*
 * Restricts a calculator to contexts whose entity is a class_746, leaving the calculation to
 * subclasses.
 */
package com.obretra.bradetix;

import net.minecraft.class_746;

public abstract class ClientPlayerFilter extends AbstractCalculator<class_746> {
    @Override
    protected boolean matches(ModelContext<?> context) {
        return context.getEntity() instanceof class_746;
    }
}
