/*
 * Limits the EntityFunctionBase functions to condition contexts whose subject is a BlockBehaviour,
 * using an instanceof check.
 */
package com.bradetix;

import net.minecraft.world.level.block.state.BlockBehaviour;

public abstract class BlockBehaviourFunctionBase extends EntityFunctionBase<BlockBehaviour> {
    @Override // com.bradetix.EntityFunctionBase
    protected boolean matchesEntity(ConditionContext<?> conditionContext) {
        return conditionContext.getEntity() instanceof BlockBehaviour;
    }
}
