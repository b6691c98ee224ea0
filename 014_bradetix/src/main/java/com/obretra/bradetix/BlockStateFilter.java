package com.obretra.bradetix;

import net.minecraft.world.level.block.state.BlockState;

public class BlockStateFilter extends AbstractTargetFilter<BlockState> {

    public BlockStateFilter(Condition<?, ConditionContext<BlockState>> condition) {
        super(condition);
    }

    /**
     * Only contexts whose target is a BlockState pass; a null target fails the instanceof.
     */
    @Override
    protected boolean matchesTarget(ConditionContext<?> context) {
        return context.getTarget() instanceof BlockState;
    }
}
