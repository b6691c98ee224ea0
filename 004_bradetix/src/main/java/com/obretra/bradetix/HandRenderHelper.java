/*
 * Decides whether to draw the first-person held-item layer through AnimationDispatcher, and
 * returns true only when it drew it, so false tells the caller nothing was drawn here. It returns
 * false if either RenderConfig switch is on. It also needs a class_746 player whose capability
 * gives a non-null model state holder, and needs the arm for this side enabled in that holder's
 * model definition.
 */
package com.obretra.bradetix;

import net.minecraft.class_1306;
import net.minecraft.class_1657;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_746;

public class HandRenderHelper {

    public static boolean renderHeldItemOverlay(class_4587 poseStack, class_4597 multiBufferSource, int light, class_1657 player, class_1306 side) {
        if (RenderConfig.disableHandRender.get()) {
            return false;
        } else if (RenderConfig.disableItemRender.get()) {
            return false;
        } else if (player instanceof class_746) {
            class_746 localPlayer = (class_746)player;
            return (Boolean)player.getCapability().map(abstractPlayerAnimator -> {
                ModelContext2 modelStateHolder = abstractPlayerAnimator.getCapabilityHolder();
                if (modelStateHolder == null) {
                    return false;
                }

                if (!HandRenderHelper.isArmEnabled(side, modelStateHolder.getModelInfo().getDefinition())) {
                    return false;
                }

                // Read from the class_310 singleton at render time and passed unchanged to
                // renderHandLayer.
                float partialTick = class_310.method_1551().method_60646().method_60637(true);
                AnimationDispatcher.getInstance().renderHandLayer(localPlayer, modelStateHolder, abstractPlayerAnimator, side, poseStack, multiBufferSource, light, partialTick);
                return true;
            }).orElse(false);
        }

        return false;
    }

    private static boolean isArmEnabled(class_1306 side, ModelDefinition model) {
        // field_6182 selects the left-arm flag; every other side value falls to rightArmEnabled.
        return side == class_1306.field_6182 ? model.leftArmEnabled : model.rightArmEnabled;
    }
}
