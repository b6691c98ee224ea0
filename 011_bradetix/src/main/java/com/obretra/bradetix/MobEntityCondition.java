/*
 * Node around a compiled condition whose match test accepts only holders whose entity is a Mob.
 */
package com.obretra.bradetix;

import net.minecraft.world.entity.Mob;

/**
 * Mob filter.
 */
public class MobEntityCondition extends CompiledExpressionNode<Mob> {
    public MobEntityCondition(CompiledExpression<?, EntityHolder<Mob>> condition) {
        super(condition);
    }

    @Override
    protected boolean matches(EntityHolder<?> ctx) {
        // instanceof is false for null, so a missing entity fails too.
        return ctx.getEntity() instanceof Mob;
    }
}
