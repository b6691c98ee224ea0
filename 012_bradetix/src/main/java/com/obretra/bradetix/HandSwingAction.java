/*
 * Decides which one-shot animation a swing should play, and returns STOP, CONTINUE or the result
 * of AnimationPlayer.play. If the main-hand item passes SwingUtils.isSwingable, a named swing
 * animation is tried first. Otherwise the swinging hand is checked for an item trigger, and the
 * default per-hand swing is the last fallback. Every animation it plays uses the priority of the
 * state's configured layer.
 */
package com.obretra.bradetix;

import net.minecraft.class_1268;
import net.minecraft.class_1309;

import org.apache.commons.lang3.StringUtils;

public class HandSwingAction implements AnimationPlayer<AnimationState<?>> {
    @Override
    public PlayResult handleSwing(PlayerContext<AnimationState<?>> context, ItemContext<?> itemContext) {
        // A null entity survives this cast, so the null check below still applies.
        class_1309 entity = (class_1309) context.getState().getEntity();
        if (entity == null || context.getState() instanceof OffhandMarker) {
            return PlayResult.STOP;
        }
        int layerPriority = context.getState().getConfig().getLayer().getPriority();
        // Main-hand path: it is skipped when method_6113() is true or the main-hand item is not
        // swingable.
        if (!entity.method_6113() && SwingUtils.isSwingable(entity.method_5998(class_1268.field_5808))) {
            // Restarting an active timer makes a repeated swing start over instead of carrying on
            // the old one.
            if (context.getSwingTimer().isActive()) {
                context.getSwingTimer().reset();
            }
            String swingAnimationName = SwingUtils.getSwingAnimation(context);
            // A blank name does not return here; control falls through to the hand-swing checks
            // below.
            if (StringUtils.isNoneBlank(swingAnimationName)) {
                if (context.getState().getAnimation(swingAnimationName) != null) {
                    return AnimationPlayer.play(context, swingAnimationName, PlayMode.PLAY_ONCE, layerPriority);
                }
                // The state has no animation under the chosen name, so nothing plays and no
                // default is used.
                return PlayResult.CONTINUE;
            }
        }
        if (!entity.field_6252 || entity.method_6113()) {
            return PlayResult.CONTINUE;
        }
        // Resets the timer only at the start, when field_6279 is 0, and only if layer 1 exists.
        if (entity.field_6279 == 0 && context.getState().getController().hasLayer(1)) {
            context.getSwingTimer().reset();
        }
        HandItemHolder itemHolder = context.getState().getHandItemHolder();
        // Any field_6266 other than field_5808 is treated as the off hand.
        AnimationTrigger trigger = entity.field_6266 == class_1268.field_5808 ? itemHolder.getMainHand() : itemHolder.getOffHand();
        if (trigger != null) {
            String customAnimationName2 = trigger.resolve(entity, entity.field_6266);
            if (StringUtils.isNoneBlank(customAnimationName2)) {
                return AnimationPlayer.play(context, customAnimationName2, PlayMode.PLAY_ONCE, layerPriority);
            }
        }
        // No item-specific animation: fall back to the default swing for the swinging hand
        return AnimationPlayer.play(context, entity.field_6266 == class_1268.field_5808 ? "swing_hand" : "swing_offhand", PlayMode.PLAY_ONCE, layerPriority);
    }

}
