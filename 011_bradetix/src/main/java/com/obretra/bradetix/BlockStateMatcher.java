/*
 * An expression node whose match test accepts a context only when the held entity is a BlockState.
 * The compiled condition is handed to the base class.
 */
package com.obretra.bradetix;

import net.minecraft.world.level.block.state.BlockState;

public class BlockStateMatcher
extends CompiledExpressionNode<BlockState> {
    public BlockStateMatcher(CompiledExpression<?, EntityHolder<BlockState>> entityCondition) {
        super(entityCondition);
    }

    @Override
    protected boolean matches(EntityHolder<?> entityContext) {
        // A null entity fails the instanceof test, so it does not match.
        Object t = entityContext.getEntity();
        return t instanceof BlockState;
    }
}
