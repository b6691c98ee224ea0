/*
 * Restricts a FunctionBase to holders whose entity is an instance of class_2248; subclasses supply
 * the computation.
 */
package com.obretra.bradetix;

import net.minecraft.class_2248;

public abstract class BlockTypeFilter extends FunctionBase<class_2248> {
    @Override
    protected boolean accepts(EntityHolder<?> entityHolder) {
        return entityHolder.getEntity() instanceof class_2248;
    }
}
