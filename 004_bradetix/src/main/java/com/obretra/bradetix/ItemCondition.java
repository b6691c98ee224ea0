package com.obretra.bradetix;

import net.minecraft.class_1799;

/**
 * Condition that checks whether the context's entity is an ItemStack.
 */
public class ItemCondition extends TargetEvaluator<class_1799> {

    /**
     * Creates a new item condition.
     *
     * @param precondition condition builder passed to the parent
     */
    public ItemCondition(CompiledExpression<?, ModelContext<class_1799>> precondition) {
        super(precondition);
    }

    /**
     * Checks whether the context's entity is an ItemStack.
     *
     * @param  context the model context
     * @return true if the entity is an ItemStack
     */
    @Override
    protected boolean acceptsEntity(ModelContext<?> context) {
        // instanceof is false for a null entity, so a missing entity is rejected.
        return context.getEntity() instanceof class_1799;
    }
}
