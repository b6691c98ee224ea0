/*
 * Lets a compiled expression node accept only entity holders whose held value is a BlockState.
 */
package com.obretra.bradetix;

import net.minecraft.world.level.block.state.BlockState;

public class BlockStateAdapter extends CompiledExpressionNode<BlockState> {

    public BlockStateAdapter(CompiledExpression<?, EntityHolder<BlockState>> expression) {
        super(expression);
    }

    @Override
    protected boolean matches(EntityHolder<?> holder) {
        return holder.get() instanceof BlockState;
    }
}
