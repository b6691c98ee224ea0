package com.obretra.bradetix;

import org.apache.commons.lang3.StringUtils;

public class AnimationNameCondition implements ActionResolver<AbstractPlayerAnimator> {

    /**
     * Plays the model info's animation name when it is non-blank, and otherwise returns STOP.
     */
    @Override
    public LoopControl resolve(FabricAnimationState<AbstractPlayerAnimator> state, EntityVariable<?> target) {
        String name = ((FabricModelStateHolder) state.getEntity()).getModelInfo().getAnimationName();
        if (StringUtils.isNoneBlank(name)) {
            return ActionResolver.play(state, name);
        }
        return LoopControl.STOP;
    }
}
