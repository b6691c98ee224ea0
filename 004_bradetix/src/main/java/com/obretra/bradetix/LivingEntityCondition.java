package com.obretra.bradetix;

import net.minecraft.class_1309;

/**
 * Condition that checks whether the context's entity is a LivingEntity.
 */
public class LivingEntityCondition extends TargetEvaluator<class_1309> {

    /**
     * Creates a new living entity condition.
     *
     * @param precondition condition builder passed to the parent
     */
    public LivingEntityCondition(
        CompiledExpression<?, ModelContext<class_1309>> precondition
    ) {
        super(precondition);
    }

    /**
     * Checks whether the context's entity is a LivingEntity.
     *
     * @param  context the model context
     * @return true if the entity is a LivingEntity
     */
    @Override
    protected boolean acceptsEntity(ModelContext<?> context) {
        // instanceof is false for a null entity, so a missing entity is never accepted.
        return context.getEntity() instanceof class_1309;
    }
}
