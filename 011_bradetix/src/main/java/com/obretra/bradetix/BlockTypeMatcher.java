package com.obretra.bradetix;

import net.minecraft.world.level.block.Block;

public abstract class BlockTypeMatcher extends EntityFunction<Block> {
    @Override // com.obretra.bradetix.EntityFunction
    protected boolean isApplicable(EntityContext<?> entityContext) {
        return entityContext.getEntity() instanceof Block;
    }
}
