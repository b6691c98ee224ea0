package com.obretra.bradetix;

import net.minecraft.class_1657;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4597;

public class PlayerRenderFilter {

    /**
     * Returns true only after the player renderer has drawn the player. Every early exit returns false: the
     * hide setting for own or other players, method_7325 being true, or a model renderer that is
     * absent or not initialized.
     */
    public static boolean cancelArmRender(class_1657 player, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
        if (player.equals(class_310.method_1551().field_1724)) {
            if (((Boolean) RenderConfig.hideOwnArms.get()).booleanValue()) {
                return false;
            }
        } else if (((Boolean) RenderConfig.hideOtherArms.get()).booleanValue()) {
            return false;
        }
        if (player.method_7325()) {
            return false;
        }
        if (!((Boolean) player.getModelCache().map((renderer) -> {
            return renderer.isInitialized();
        }).orElse(false)).booleanValue()) {
            return false;
        }
        AnimationDispatcher.getInstance().renderPlayer(player, player.method_36454(), tickDelta, matrices, vertexConsumers, light);
        return true;
    }
}
