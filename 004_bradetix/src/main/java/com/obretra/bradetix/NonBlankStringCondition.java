/*
 * Toggles the model state holder from its model name. A non-blank name enables it and plays the
 * animation of that name; a blank or null name disables it, stops the handler and returns STOP.
 */
package com.obretra.bradetix;

import org.apache.commons.lang3.StringUtils;

/**
 * 非空字符串条件
 * 基于实体Model名称动态激活模型渲染状态
 */
public class NonBlankStringCondition implements AnimationAction<AbstractPlayerAnimator> {
    /**
     * 评估动画状态条件
     * 
     * @param animationState 动画状态对象
     * @param identifier 实体参数
     * @return 处理结果
     */
    @Override
    public LoopControl apply(FabricAnimationState<AbstractPlayerAnimator> animationState, EntityVariable<?> identifier) {
        // The cast assumes the state's entity is a FabricModelStateHolder; any other type throws
        // ClassCastException.
        FabricModelStateHolder stateHolder = (FabricModelStateHolder)animationState.getEntity();
        String modelName = stateHolder.getModelInfo().getModelName();
        if (StringUtils.isNoneBlank(new CharSequence[]{modelName})) {
            stateHolder.setEnabled(true);
            return AnimationAction.play(animationState, modelName);
        } 
        stateHolder.setEnabled(false);
        animationState.getHandler().stop();
        return LoopControl.STOP;
    }
}
