/*
 * Matches a model context only when getEntity() returns a class_1297; null never matches.
 */
package com.obretra.bradetix;

import net.minecraft.class_1297;

public abstract class EntityTargetFilter extends AbstractCalculator<class_1297> {
    @Override
    protected boolean matchesEntity(ModelContext<?> data) {
        return data.getEntity() instanceof class_1297;
    }

}
