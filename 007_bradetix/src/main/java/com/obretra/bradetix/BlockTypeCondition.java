/*
 * Compiled expression node for blocks, which matches only when the held object is a Block
 * instance.
 */
package com.obretra.bradetix;

import net.minecraft.world.level.block.Block;

public class BlockTypeCondition extends CompiledExpressionNode<Block> {
    public BlockTypeCondition(CompiledExpression<?, EntityHolder<Block>> expression) {
        super(expression);
    }

    @Override
    protected boolean matches(EntityHolder<?> entityHolder) {
        return entityHolder.get() instanceof Block;
    }
}
