/*
 * Chooses which one-shot animation a model part plays when its living entity swings. A SlashBlade
 * item in hand field_5808 takes precedence whenever method_6113 is false. Otherwise a swing only
 * plays while field_6252 is set, and the capability provider's main-hand or off-hand animation is
 * used if it gives a name. Failing that, the default is swing_hand or swing_offhand. Every
 * animation chosen here plays once at the model's swing speed.
 */
package com.obretra.bradetix;

import net.minecraft.class_1268;
import net.minecraft.class_1309;

import org.apache.commons.lang3.StringUtils;

public class HandSwingController implements AnimationEventHandler<MaidTextureHolder<?>> {
    @Override
    public FlowControl handle(ModelPartEntry<MaidTextureHolder<?>> modelPartEntry, EvaluationScope<?> evaluationScope) {
        class_1309 entity = (class_1309) modelPartEntry.getPart().getEntity();
        // Parts that are a ModelContext, or have no entity, stop handling here.
        if (entity == null || (modelPartEntry.getPart() instanceof ModelContext)) {
            return FlowControl.STOP;
        }
        int speed = modelPartEntry.getPart().getModel().getSwing().getSpeed();
        if (!entity.method_6113() && SlashBladeCompat.isSlashBlade(entity.method_5998(class_1268.field_5808))) {
            // A swing already running on the layer is cleared before the SlashBlade animation is
            // chosen.
            if (modelPartEntry.getLayer().isSwinging()) {
                modelPartEntry.getLayer().reset();
            }
            String translatedName = SlashBladeCompat.getTranslatedName(modelPartEntry);
            if (StringUtils.isNoneBlank(new CharSequence[]{translatedName})) {
                if (modelPartEntry.getPart().getAnimation(translatedName) != null) {
                    return AnimationEventHandler.updateHandler(modelPartEntry, translatedName, AnimationLoopMode.PLAY_ONCE, speed);
                }
                // A named SlashBlade animation that the part lacks ends handling; a blank name
                // falls through to the normal swing path instead.
                return FlowControl.CONTINUE;
            }
        }
        if (!entity.field_6252 || entity.method_6113()) {
            return FlowControl.CONTINUE;
        }
        // At field_6279 zero, with the swing state ready for 1, the layer is reset before a new
        // animation is picked.
        if (entity.field_6279 == 0 && modelPartEntry.getPart().getSwingState().isReady(1)) {
            modelPartEntry.getLayer().reset();
        }
        CapabilityProvider capabilityProvider = modelPartEntry.getPart().getCapabilityProvider();
        HandAnimation handAnimation;
        // field_6266 decides which hand's provider animation is used and which default name
        // applies.
        if (entity.field_6266 == class_1268.field_5808) {
            handAnimation = capabilityProvider.getMainHand();
        } else {
            handAnimation = capabilityProvider.getOffHand();
        }
        if (handAnimation != null) {
            String animationName = handAnimation.getAnimationName(entity, entity.field_6266);
            // A null or blank name from the provider falls back to the default below.
            if (StringUtils.isNoneBlank(new CharSequence[]{animationName})) {
                return AnimationEventHandler.updateHandler(modelPartEntry, animationName, AnimationLoopMode.PLAY_ONCE, speed);
            }
        }
        return AnimationEventHandler.updateHandler(modelPartEntry, entity.field_6266 == class_1268.field_5808 ? "swing_hand" : "swing_offhand", AnimationLoopMode.PLAY_ONCE, speed);
    }
}
