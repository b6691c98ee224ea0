/*
 * A target evaluator that matches a model context only when its entity is a class_746 instance.
 */
package com.obretra.bradetix;

import net.minecraft.class_746;

public class LocalPlayerFilter extends TargetEvaluator<class_746> {

    public LocalPlayerFilter(ConditionBuilder<?, ModelContext<class_746>> conditionBuilder) {
        super(conditionBuilder);
    }

    @Override
    protected boolean matchesEntity(ModelContext<?> modelContext) {
        return modelContext.getEntity() instanceof class_746;
    }
}
