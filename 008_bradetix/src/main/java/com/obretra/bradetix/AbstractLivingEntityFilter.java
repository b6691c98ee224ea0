/*
 * Restricts an AbstractCalculator over class_1309 to holders whose entity is a class_1309
 * instance; a null entity never matches.
 */
package com.obretra.bradetix;

import net.minecraft.class_1309;

public abstract class AbstractLivingEntityFilter extends AbstractCalculator<class_1309> {
    @Override
    protected boolean matchesEntity(ModelContext<?> holder) {
        return holder.getEntity() instanceof class_1309;
    }
}
