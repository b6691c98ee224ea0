/*
 * Reads the animation name from the entity's model info, with the entity cast to
 * FabricModelStateHolder, and plays it when it is not blank; a null or blank name returns
 * LoopControl.STOP.
 */
package com.obretra.bradetix;

import org.apache.commons.lang3.StringUtils;

public class AnimationNameCondition implements AnimationAction<AbstractPlayerAnimator> {

    @Override
    public LoopControl apply(FabricAnimationState<AbstractPlayerAnimator> state, EntityVariable<?> target) {
        String name = ((FabricModelStateHolder) state.getEntity()).getModelInfo().getAnimationName();
        if (StringUtils.isNoneBlank(name)) {
            return AnimationAction.play(state, name);
        }
        return LoopControl.STOP;
    }
}
