/*
 * Decides whether the normal first-person hand render is replaced by the custom model. It renders
 * through RenderHelper with the current partial tick and returns true only when neither render
 * flag is set and the player is a class_746 with an active model holder whose rig's secondary bone
 * enables the given hand. In every other case it returns false and draws nothing.
 */
package com.obretra.bradetix;

import net.minecraft.class_1306;
import net.minecraft.class_1657;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_746;

public class HandRenderHelper {

    public static boolean shouldCancelHandRender(class_4587 matrices, class_4597 vertexConsumers, int light, class_1657 player, class_1306 hand) {
        if (RenderFlags.DISABLE_HAND_RENDER.get()) {
            return false;
        }
        if (RenderFlags.DISABLE_ARM_RENDER.get()) {
            return false;
        }
        if (player instanceof class_746 clientPlayer) {
            return player.getModelHolder().map(holder -> {
                if (!holder.isActive()) {
                    return false;
                }
                ModelData modelData = holder.getModelData();
                if (modelData != null && isHandEnabled(hand, modelData.getRig().getSecondaryBone())) {
                    float renderPartialTick = class_310.method_1551().method_1488();
                    RenderHelper.getInstance().render(clientPlayer, modelData, holder, hand, matrices, vertexConsumers, light, renderPartialTick);
                    return true;
                }
                return false;
            }).orElse(false);
        }
        return false;
    }

    private static boolean isHandEnabled(class_1306 hand, MeshData mesh) {
        // The field_6182 hand is checked against hasTexture, and any other hand value uses
        // hasNormals.
        if (hand == class_1306.field_6182) {
            return mesh.hasTexture;
        }
        return mesh.hasNormals;
    }
}
