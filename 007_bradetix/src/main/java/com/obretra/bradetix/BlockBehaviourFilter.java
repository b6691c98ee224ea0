/*
 * Limits an entity condition to holders whose entity is a BlockBehaviour, checked in canEvaluate.
 */
package com.obretra.bradetix;

import net.minecraft.world.level.block.state.BlockBehaviour;

public abstract class BlockBehaviourFilter extends AbstractEntityCondition<BlockBehaviour> {

    @Override
    protected boolean canEvaluate(EntityHolder<?> errorReporter) {
        return (errorReporter.getEntity() instanceof BlockBehaviour);
    }
}
