/*
 * Matches conditions whose subject is a block, accepting an entity context for evaluation only
 * when the object it holds is a Block.
 */
package com.obretra.bradetix;

import net.minecraft.world.level.block.Block;

public abstract class BlockTypeMatcher extends AbstractEntityCondition<Block> {
    @Override
    protected boolean canEvaluate(EntityHolder<?> entityContext) {
        return entityContext.getEntity() instanceof Block;
    }
}
