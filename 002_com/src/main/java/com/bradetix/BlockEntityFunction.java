/*
 * Restricts an entity function to conditions whose context entity is a Block, leaving evaluation
 * to subclasses.
 */
package com.bradetix;

import net.minecraft.world.level.block.Block;

public abstract class BlockEntityFunction extends EntityFunctionBase<Block>{
    @Override
    protected boolean matchesEntity(ConditionContext<?> context) {
        return context.getEntity() instanceof Block;
    }
}
