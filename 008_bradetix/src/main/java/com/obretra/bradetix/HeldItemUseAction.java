/*
 * Picks a looping animation name for a model part and passes it to
 * AnimationEventHandler.updateHandler at the model's priority. It returns STOP instead when the
 * entity is null, the part is a ModelOwner, or the entity-state checks fail.
 */
package com.obretra.bradetix;

import net.minecraft.class_1268;
import net.minecraft.class_1309;

import org.apache.commons.lang3.StringUtils;

public class HeldItemUseAction implements AnimationEventHandler<MaidTextureHolder<?>> {
    @Override
    public FlowControl handle(ModelPartEntry<MaidTextureHolder<?>> modelPartEntry, EvaluationScope<?> evaluationScope) {
        class_1309 entity = (class_1309) modelPartEntry.getPart().getEntity();
        if (entity == null || (modelPartEntry.getPart() instanceof ModelOwner)) {
            return FlowControl.STOP;
        }
        int priority = modelPartEntry.getPart().getModelInfo().getModelData().getPriority();
        if (!entity.method_6115() || entity.method_6113()) {
            return FlowControl.STOP;
        }
        // When method_6048 returns exactly 1 and the model has flag 2, the layer is reset first,
        // and animation selection then continues as usual.
        if (entity.method_6048() == 1 && modelPartEntry.getPart().getModelData().hasFlag(2)) {
            modelPartEntry.getLayer().reset();
        }
        HeldItemAnimations heldAnimations = modelPartEntry.getPart().getHeldAnimations();
        // Any other hand value, not only field_5810, takes the off-hand branch below.
        if (entity.method_6058() == class_1268.field_5808) {
            HandAnimation mainAnimation = heldAnimations.getMainHand();
            if (mainAnimation != null) {
                String animationName = mainAnimation.getAnimationName(entity, class_1268.field_5808);
                // One-argument isNoneBlank rejects null, empty and whitespace-only names, so those
                // fall back to the fixed default name.
                if (StringUtils.isNoneBlank(animationName)) {
                    return AnimationEventHandler.updateHandler(modelPartEntry, animationName, AnimationLoopMode.LOOP, priority);
                }
            }
            return AnimationEventHandler.updateHandler(modelPartEntry, "use_mainhand", AnimationLoopMode.LOOP, priority);
        }
        HandAnimation offAnimation = heldAnimations.getOffHand();
        if (offAnimation != null) {
            String animationName2 = offAnimation.getAnimationName(entity, class_1268.field_5810);
            if (StringUtils.isNoneBlank(animationName2)) {
                return AnimationEventHandler.updateHandler(modelPartEntry, animationName2, AnimationLoopMode.LOOP, priority);
            }
        }
        return AnimationEventHandler.updateHandler(modelPartEntry, "use_offhand", AnimationLoopMode.LOOP, priority);
    }
}
