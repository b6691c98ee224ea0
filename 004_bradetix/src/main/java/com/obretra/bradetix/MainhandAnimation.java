/*
 * Chooses the looping animation for the main-hand layer each time it is resolved. It reads the
 * living entity and the stack held in the class_1268.field_5808 hand. If that stack passes both
 * checks, it plays "hold_mainhand:charged_crossbow". Otherwise it records the stack in the
 * entity's held-item state and asks the model part's hand-animation source for an animation name.
 * Every play uses the blend time from the model metadata, and every other outcome stops the layer.
 */
package com.obretra.bradetix;

import net.minecraft.class_1268;
import net.minecraft.class_1309;
import net.minecraft.class_1764;
import net.minecraft.class_1799;
import net.minecraft.class_1802;

import org.apache.commons.lang3.StringUtils;

/**
 * The main hand's hold layer, as OffhandItemAnimation is the off hand's: a charged crossbow, else
 * the model's animation for the held item.
 */
public class MainhandAnimation<T extends AbstractCustomModelLayer<?>> implements AnimationAction<T> {
    @Override
    public LoopControl apply(FabricAnimationState<T> state, EntityVariable<?> target) {
        class_1309 living = state.getEntity().getEntity();
        // A missing entity or a FabricModelStateHolder entity stops the layer before any stack is
        // read, so the later calls never get a null entity.
        if (living == null || state.getEntity() instanceof FabricModelStateHolder) {
            return LoopControl.STOP;
        }
        int blendTime = state.getEntity().getCurrentModel().getMetadata().getBlendTime();
        class_1799 stack = living.method_5998(class_1268.field_5808);
        // This case returns before the held-item update below, so the stored main-hand item is not
        // refreshed while the crossbow loop plays.
        if (stack.method_31574(class_1802.field_8399) && class_1764.method_7781(stack)) {
            return AnimationAction.play(state, "hold_mainhand:charged_crossbow", PlayMode.LOOP, blendTime);
        }
        HeldItemHolder<?> heldItems = state.getEntity().getState();
        // The check compares references, not contents, so a new stack object is stored even when
        // it holds the same item. A repeated call with the same object does not mark the handler
        // dirty again.
        if (heldItems.getItem(class_1268.field_5808) != stack) {
            heldItems.setItem(stack, class_1268.field_5808);
            state.getHandler().markDirty();
        }
        HandAnimationSource source = state.getEntity().getModelPart().getHandAnimation();
        if (source != null) {
            String animation = source.getAnimation(living, class_1268.field_5808);
            // isNoneBlank rejects null, empty and whitespace-only names, so a source with nothing
            // for this item falls through to STOP.
            if (StringUtils.isNoneBlank(animation)) {
                return AnimationAction.play(state, animation, PlayMode.LOOP, blendTime);
            }
        }
        return LoopControl.STOP;
    }
}
