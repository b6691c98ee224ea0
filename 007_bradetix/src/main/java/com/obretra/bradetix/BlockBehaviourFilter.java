package com.obretra.bradetix;

import net.minecraft.world.level.block.state.BlockBehaviour;

public abstract class BlockBehaviourFilter extends VariableBase<BlockBehaviour> {

    @Override
    protected boolean canEvaluate(ErrorReporter<?> errorReporter) {
        // instanceof is false for a null object, so null is never evaluated.
        return (errorReporter.getObject() instanceof BlockBehaviour);
    }
}
