package com.obretra.bradetix;

import net.minecraft.class_1297;

/**
 * Condition that checks whether the context's entity is an Entity.
 */
public class EntityCondition extends TargetEvaluator<class_1297> {

    /**
     * Creates a new entity condition.
     *
     * @param precondition condition builder passed to the parent
     */
    public EntityCondition(
        CompiledExpression<?, ModelContext<class_1297>> precondition
    ) {
        // The precondition is handed to the parent unchanged.
        super(precondition);
    }

    /**
     * Checks whether the context's entity is an Entity.
     *
     * @param  context the model context
     * @return true if the entity is an Entity
     */
    @Override
    protected boolean acceptsEntity(ModelContext<?> context) {
        // instanceof is false for a null entity, so a missing entity is rejected.
        return context.getEntity() instanceof class_1297;
    }
}
