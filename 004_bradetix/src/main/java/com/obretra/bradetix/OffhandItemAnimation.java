/*
 * Picks a looping off-hand animation for the entity behind an animation state. It returns STOP or
 * PAUSE when nothing should play, plays a fixed charged-crossbow clip when that check passes, and
 * otherwise asks the model part's HandAnimationSource for a clip name. Before that lookup it
 * copies the live off-hand stack into the state's HeldItemHolder and marks the handler dirty
 * whenever isSameAfterUse reports a difference, so the stored item follows the live one.
 */
package com.obretra.bradetix;

import net.minecraft.class_1268;
import net.minecraft.class_1309;
import net.minecraft.class_1764;
import net.minecraft.class_1799;
import net.minecraft.class_1802;

import org.apache.commons.lang3.StringUtils;

public class OffhandItemAnimation implements AnimationAction<AbstractCustomModelLayer<?>> {

    @Override
    public LoopControl apply(FabricAnimationState<AbstractCustomModelLayer<?>> state, EntityVariable<?> target)
    {
        class_1309 living = (class_1309) state.getEntity().getEntity();
        // Returns STOP when there is no entity or the entity is a FabricModelStateHolder. Returns PAUSE
        // when the hand is busy.
        if (living == null || state.getEntity() instanceof FabricModelStateHolder)
        {
            return LoopControl.STOP;
        }
        if (!canUseHand(living, class_1268.field_5810))
        {
            return LoopControl.PAUSE;
        }
        // The model's blend time is read once and reused by whichever clip is played below.
        int blendTime = state.getEntity().getCurrentModel().getMetadata().getBlendTime();
        class_1799 stack = living.method_5998(class_1268.field_5810);
        if (stack.method_31574(class_1802.field_8399) && class_1764.method_7781(stack))
        {
            return AnimationAction.play(state, "hold_offhand:charged_crossbow", PlayMode.LOOP,
                    blendTime);
        }

        HeldItemHolder<?> heldItems = state.getEntity().getState();
        // Storing the stack and marking dirty only on a difference keeps the handler from being
        // flagged on every call while the stack stays unchanged.
        if (!isSameAfterUse(stack, heldItems, class_1268.field_5810))
        {
            heldItems.setItem(stack, class_1268.field_5810);
            state.getHandler().markDirty();
        }
        HandAnimationSource source = state.getEntity().getModelPart().getHandAnimation();
        if (source != null)
        {
            String animation = source.getAnimation(living, class_1268.field_5810);
            // A null, empty or whitespace-only name falls through to STOP instead of playing a
            // blank clip.
            if (StringUtils.isNoneBlank(animation))
            {
                return AnimationAction.play(state, animation, PlayMode.LOOP, blendTime);
            }
        }
        return LoopControl.STOP;
    }

    private boolean isSameAfterUse(class_1799 stack, HeldItemHolder<?> heldItems, class_1268 hand)
    {
        class_1799 after = heldItems.getItem(hand);
        // The comparison depends on method_7986 of the stored stack: method_7984 when it is true,
        // method_7973 otherwise.
        return after.method_7986() ? class_1799.method_7984(stack, after) : class_1799.method_7973(stack, after);
    }

    private boolean canUseHand(class_1309 living, class_1268 hand)
    {
        // Either flag pair marks the hand as busy, which apply turns into PAUSE.
        if (living.field_6252 && living.field_6266 == hand)
        {
            return false;
        }
        return !living.method_6115() || living.method_6058() != hand;
    }
}
