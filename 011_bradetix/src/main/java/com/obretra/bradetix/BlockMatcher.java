package com.obretra.bradetix;

import net.minecraft.world.level.block.Block;

public class BlockMatcher extends AbstractEntityFilter<Block> {

    public BlockMatcher(EntityCondition<?, EntityContext<Block>> entityCondition) {
        super(entityCondition);
    }

    @Override
    protected boolean isApplicable(EntityContext<?> entityContext) {
        // Only Block targets pass, and a null target fails.
        return entityContext.getTarget() instanceof Block;
    }
}
