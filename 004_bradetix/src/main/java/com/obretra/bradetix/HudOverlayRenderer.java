/*
 * Draws the player preview on the HUD at the saved RenderConfig position, scale and yaw. It
 * returns early when field_1842 is set or the hud check is true, when hideOverlay is on, when
 * there is no player, or while the editing screen is open, since that screen draws its own
 * preview.
 */
package com.obretra.bradetix;

import net.minecraft.class_310;
import net.minecraft.class_329;
import net.minecraft.class_332;
import net.minecraft.class_746;

public class HudOverlayRenderer {
    public static void renderOverlay(class_329 hud, class_332 renderer, float tickDelta) {
        class_310 client = class_310.method_1551();
        if (client.field_1690.field_1842 || hud.method_53531().method_53536()) {
            return;
        }
        if ((Boolean) RenderConfig.hideOverlay.get()) {
            return;
        }
        class_746 player = client.field_1724;
        if (player == null) {
            return;
        }
        if (client.field_1755 instanceof FabricExtraPlayerRenderScreen) {
            return;
        }
        // Passes -500 where the editing screen passes 50.
        EntityPreviewRenderer.render(renderer, player, (float) ((Integer) RenderConfig.EXTRA_PLAYER_X.get()).intValue(), (float) ((Integer) RenderConfig.EXTRA_PLAYER_Y.get()).intValue(), ((Double) RenderConfig.EXTRA_PLAYER_SCALE.get()).floatValue(), ((Double) RenderConfig.EXTRA_PLAYER_YAW.get()).floatValue(), -500, EntityPreviewRenderer.getDefaultPose());
    }
}
