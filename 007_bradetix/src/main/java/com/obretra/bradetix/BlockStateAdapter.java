package com.obretra.bradetix;

import net.minecraft.world.level.block.state.BlockState;

public class BlockStateAdapter extends ExpressionAdapter<BlockState> {

    public BlockStateAdapter(CompiledExpression<?, EntityHolder<BlockState>> expression) {
        super(expression);
    }

    @Override
    protected boolean accepts(EntityHolder<?> holder) {
        return holder.get() instanceof BlockState;
    }
}
