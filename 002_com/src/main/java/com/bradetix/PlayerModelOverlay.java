/*
 * Draws a preview of the local player as a GUI layer, using a configured position, scale and
 * rotation. Each frame it returns early when the HUD is hidden, the debug screen is shown, the
 * preview is turned off in config, there is no player, or the model editor screen is open.
 * Otherwise it builds a viewport rectangle around the model box and passes all drawing to
 * PreviewRenderer.
 */
package com.bradetix;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.navigation.ScreenRectangle;
import net.minecraft.client.player.LocalPlayer;
import net.neoforged.neoforge.client.gui.GuiLayer;

import org.jetbrains.annotations.NotNull;

public class PlayerModelOverlay implements GuiLayer {

    @Override
    public void render(@NotNull GuiGraphicsExtractor graphics, @NotNull DeltaTracker deltaTracker) {
      // Check visibility
        Minecraft mc = Minecraft.getInstance();
        if (mc.options.hideGui || mc.gui.getDebugOverlay().showDebugScreen()) {
            return;
        }

        if (ModelConfig.hidePreview.get()) {
            return;
        }

        LocalPlayer player = mc.player;
        if (player == null) {
            return;
        }

        if (mc.screen instanceof ModelEditorScreen) {
            return;
        }

        // Config values
        int x = ModelConfig.previewX.get();
        int y = ModelConfig.previewY.get();
        float scale = ModelConfig.previewScale.get().floatValue();
        float rotation = ModelConfig.previewRotation.get().floatValue();

        int left = x;
        int top = y;
        // The model box is one scale unit wide and two tall, so x=10 and scale=40 give right=50
        // and bottom=y+80.
        int right = (int) (x + scale * 1.0f);
        int bottom = (int) (y + scale * 2.0f);

        // The margin is 1.25 times scale on every side, so scale 40 gives a margin of 50 and a
        // viewport of 140 by 180.
        int margin = (int) (scale * 2.5/2.0);
        ScreenRectangle viewport = new ScreenRectangle(left - margin, top - margin, right - left + margin * 2, bottom - top + margin * 2);

        PreviewRenderer.drawLocalPlayer(graphics, player, viewport, scale, rotation, deltaTracker.getGameTimeDeltaPartialTick(true));
    }
}
