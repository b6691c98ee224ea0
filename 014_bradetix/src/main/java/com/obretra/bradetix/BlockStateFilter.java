/*
 * Applies a compiled condition only to holders whose value is a BlockState; any other value,
 * including null, fails matches.
 */
package com.obretra.bradetix;

import net.minecraft.world.level.block.state.BlockState;

public class BlockStateFilter extends CompiledExpressionNode<BlockState> {

    public BlockStateFilter(CompiledExpression<?, EntityHolder<BlockState>> condition) {
        super(condition);
    }

    @Override
    protected boolean matches(EntityHolder<?> context) {
        return context.get() instanceof BlockState;
    }
}
