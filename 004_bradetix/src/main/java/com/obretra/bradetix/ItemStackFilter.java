/*
 * Evaluates a compiled condition only for contexts whose entity is a class_1792.
 */
package com.obretra.bradetix;

import net.minecraft.class_1792;

public class ItemStackFilter extends TargetEvaluator<class_1792> {

    public ItemStackFilter(CompiledExpression<?, ModelContext<class_1792>> conditionBuilder) {
        super(conditionBuilder);
    }

    @Override
    protected boolean acceptsEntity(ModelContext<?> context) {
        // A null entity fails instanceof and is rejected.
        return context.getEntity() instanceof class_1792;
    }
}
