/*
 * Narrows a TargetEvaluator to contexts whose entity is a class_4970.
 */
package com.obretra.bradetix;

import net.minecraft.class_4970;

public class BlockMatchingFilter extends TargetEvaluator<class_4970> {

    public BlockMatchingFilter(CompiledExpression<?, ModelContext<class_4970>> argument) {
        super(argument);
    }

    @Override
    protected boolean acceptsEntity(ModelContext<?> entity) {
        return entity.getEntity() instanceof class_4970;
    }
}
