/*
 * Picks the looping animation for an entity that is in the middle of using an item. apply returns
 * STOP when there is no entity or no active use. Otherwise it asks the matcher for the hand in use
 * and falls back to "use_mainhand" or "use_offhand" when there is no matcher or no non-blank key.
 * Each play uses the blend time from the model metadata.
 */
package com.obretra.bradetix;

import net.minecraft.class_1268;
import net.minecraft.class_1309;

import org.apache.commons.lang3.StringUtils;

/**
 * UseItemAction 类负责根据实体的物品使用状态决定应用哪个动画动作。
 * 实现了 AnimationAction 接口，专门处理物品使用相关的动画逻辑
 */
public class UseItemAction implements AnimationAction<AbstractCustomModelLayer<?>> {

    /**
     * 解析动画动作
     *
     * @param state 当前动画状态，包含了实体和动作目标等信息
     * @param target 动作目标
     * @return 返回对应的 LoopControl 结果，可能是播放特定动画或停止当前动画
     */
    @Override
    public LoopControl apply(FabricAnimationState<AbstractCustomModelLayer<?>> state, EntityVariable<?> target) {
        class_1309 entity = (class_1309) state.getEntity().getEntity();
        // Entities held by a FabricModelStateHolder never play use animations.
        if (entity == null || (state.getEntity() instanceof FabricModelStateHolder)) {
            return LoopControl.STOP;
        }
        // The blend time becomes the last argument of every play call below.
        int index = state.getEntity().getCurrentModel().getMetadata().getBlendTime();
        // Playing needs method_6115 true and method_6113 false; in every other case the result is
        // STOP.
        if (entity.method_6115() && !entity.method_6113()) {
            // When method_6048 is exactly 1 and state flag 2 is set, the handler is stopped before
            // a new animation is chosen.
            if (entity.method_6048() == 1 && state.getEntity().getState().hasFlag(2)) {
                state.getHandler().stop();
            }
            ActionState actions = state.getEntity().getModelPart();
            if (entity.method_6058() == class_1268.field_5808) {
                UseActionMatcher mainHandMatcher = actions.getMainHandMatcher();
                if (mainHandMatcher != null) {
                    String activeUseKey = mainHandMatcher.getActiveUseKey(entity, class_1268.field_5808);
                    // isNoneBlank rejects null, empty and whitespace-only keys, so those fall
                    // through to the default name.
                    if (StringUtils.isNoneBlank(activeUseKey)) {
                        return AnimationAction.play(state, activeUseKey, PlayMode.LOOP, index);
                    }
                }
                return AnimationAction.play(state, "use_mainhand", PlayMode.LOOP, index);
            }
            // Any hand other than field_5808 is handled as the off hand.
            UseActionMatcher offHandMatcher = actions.getOffHandMatcher();
            if (offHandMatcher != null) {
                String activeUseKey2 = offHandMatcher.getActiveUseKey(entity, class_1268.field_5810);
                if (StringUtils.isNoneBlank(activeUseKey2)) {
                    return AnimationAction.play(state, activeUseKey2, PlayMode.LOOP, index);
                }
            }
            return AnimationAction.play(state, "use_offhand", PlayMode.LOOP, index);
        }
        return LoopControl.STOP;
    }
}
