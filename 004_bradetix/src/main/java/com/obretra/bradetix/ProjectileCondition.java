package com.obretra.bradetix;

import net.minecraft.class_1676;

/**
 * Condition that checks whether the context's entity is a Projectile.
 */
public class ProjectileCondition extends TargetEvaluator<class_1676> {

    /**
     * Creates a new projectile condition.
     *
     * @param precondition condition builder passed to the parent
     */
    public ProjectileCondition(
        CompiledExpression<?, ModelContext<class_1676>> precondition
    ) {
        super(precondition);
    }

    /**
     * Checks whether the context's entity is a Projectile.
     *
     * @param  context the model context
     * @return true if the entity is a Projectile
     */
    @Override
    protected boolean acceptsEntity(ModelContext<?> context) {
        // instanceof is false for a null entity, so a missing entity is never accepted.
        return context.getEntity() instanceof class_1676;
    }
}
