/*
 * A tooltip button with no label that draws a 16x16 icon from a shared 256x256 atlas over its
 * normal contents, taking the icon's atlas position from texU and texV.
 */
package com.bradetix;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

public class IconButton extends TooltipButton {
    private static final Identifier TEXTURE =
            Identifier.fromNamespaceAndPath("yes_steve_model", "texture/icon.png");
    private final int texU;
    private final int texV;

    public IconButton(int x, int y, int width, int height, int texU, int texV, Button.OnPress onPress) {
        super(x, y, width, height, Component.empty(), onPress);
        this.texU = texU;
        this.texV = texV;
    }

    @Override
    public void extractContents(GuiGraphicsExtractor extractor, int mx, int my, float a) {
        super.extractContents(extractor, mx, my, a);
        // Center the 16x16 icon within the button bounds
        int iconX = getX() + (width - 16) / 2;
        // Example: a button 20 pixels high at y 100 draws the icon at y 102; odd spare space
        // rounds the offset down.
        int iconY = getY() + (height - 16) / 2;
        extractor.blit(RenderPipelines.GUI_TEXTURED, TEXTURE,
                iconX, iconY, texU, texV, 16, 16, 256, 256);
    }
}
