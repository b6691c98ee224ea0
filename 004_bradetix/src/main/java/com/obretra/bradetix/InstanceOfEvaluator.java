package com.obretra.bradetix;

import net.minecraft.class_1321;

public class InstanceOfEvaluator extends CompiledExpressionNode<class_1321> {

    public InstanceOfEvaluator(CompiledExpression<?, EntityHolder<class_1321>> conditionBuilder) {
        super(conditionBuilder);
    }

    @Override
    protected boolean matches(EntityHolder<?> modelObject) {
        // Only contexts whose entity is a class_1321 are accepted.
        return modelObject.getEntity() instanceof class_1321;
    }
}
