/*
 * Draws the player overlay on the HUD each frame through ExtraRenderHelper.drawOverlay, taking its
 * position, scale and opacity from RenderConfig.
 */
package com.obretra.bradetix;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;

public class ModelHudOverlay implements IGuiOverlay {
    @Override
    public void render(ForgeGui gui, GuiGraphics guiGraphics, float partialTick, int screenWidth, int screenHeight) {
        if (RenderConfig.hideOverlay.get()) {
            return;
        }
        Minecraft minecraft = Minecraft.m_91087_();
        LocalPlayer player = minecraft.f_91074_;
        // Outside a world there is no local player, so there is nothing to draw.
        if (player == null) {
            return;
        }
        Screen screen = minecraft.f_91080_;
        // Skipped while an ExtraPlayerRenderScreen is open, so the overlay is not drawn on top of
        // that screen.
        if (screen instanceof ExtraPlayerRenderScreen) {
            return;
        }
        // Scale and opacity are narrowed to float from the config's double values.
        ExtraRenderHelper.drawOverlay(player,
                RenderConfig.overlayX.get(),
                RenderConfig.overlayY.get(),
                RenderConfig.overlayScale.get().floatValue(),
                RenderConfig.overlayOpacity.get().floatValue(),
                -500);
    }
}
