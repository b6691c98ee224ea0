/*
 * Lets an AbstractEntityCondition typed to class_1321 run only when the holder's entity is a
 * class_1321; canEvaluate returns false for any other entity or for null.
 */
package com.obretra.bradetix;

import net.minecraft.class_1321;

public abstract class AbstractTypedEntityFilter extends AbstractEntityCondition<class_1321> {
    @Override // com.obretra.bradetix.AbstractEntityCondition
    protected boolean canEvaluate(EntityHolder<?> holder) {
        return holder.getEntity() instanceof class_1321;
    }
}
