/*
 * Limits an entity condition to class_1665 entities by having canEvaluate reject every other
 * holder.
 */
package com.obretra.bradetix;

import net.minecraft.class_1665;

public abstract class ArrowTypeFilter extends AbstractEntityCondition<class_1665> {
    @Override
    protected boolean canEvaluate(EntityHolder<?> holder) {
        return holder.getEntity() instanceof class_1665;
    }
}
