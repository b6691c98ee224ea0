/*
 * Evaluates a compiled condition the same way as TargetEvaluator, but only for model contexts
 * whose entity is a class_1321.
 */
package com.obretra.bradetix;

import net.minecraft.class_1321;

public class InstanceOfEvaluator extends TargetEvaluator<class_1321> {

    public InstanceOfEvaluator(CompiledExpression<?, ModelContext<class_1321>> conditionBuilder) {
        super(conditionBuilder);
    }

    @Override
    protected boolean acceptsEntity(ModelContext<?> modelObject) {
        // A null entity fails instanceof, so such contexts are rejected.
        return modelObject.getEntity() instanceof class_1321;
    }
}
