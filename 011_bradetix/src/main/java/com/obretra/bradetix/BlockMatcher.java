/*
 * Matches only holders whose target is a Block, handing the supplied condition to the base node.
 */
package com.obretra.bradetix;

import net.minecraft.world.level.block.Block;

public class BlockMatcher extends CompiledExpressionNode<Block> {

    public BlockMatcher(CompiledExpression<?, EntityHolder<Block>> entityCondition) {
        super(entityCondition);
    }

    @Override
    protected boolean matches(EntityHolder<?> entityContext) {
        return entityContext.getTarget() instanceof Block;
    }
}
