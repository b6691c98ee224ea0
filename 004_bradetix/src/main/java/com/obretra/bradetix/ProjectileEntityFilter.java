/*
 * Base for calculators that match only contexts whose entity is a class_1676; a null entity never
 * matches.
 */
package com.obretra.bradetix;

import net.minecraft.class_1676;

public abstract class ProjectileEntityFilter extends AbstractCalculator<class_1676> {

    @Override
    protected boolean matchesEntity(ModelContext<?> context) {
        return context.getEntity() instanceof class_1676;
    }
}
