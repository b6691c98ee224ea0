/*
 * Outlined button with empty text that draws a 16 by 16 icon, cut from a shared 256 by 256 sheet
 * at textureX and textureY, centred over the base button, and can carry a tooltip built from a key
 * that the owning screen has to draw itself by calling renderTooltip.
 */
package com.obretra.bradetix;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class IconButton extends OutlinedButton {
    private static final ResourceLocation iconLocation = new ResourceLocation("yes_steve_model", "texture/icon.png");
    private final int textureX;
    private final int textureY;
    /**
     * Null until setTooltip is called, which keeps renderTooltip from drawing anything even when
     * m_198029_ reports true.
     */
    private Component tooltip;

    public IconButton(int x, int y, int width, int height, int textureX, int textureY, Button.OnPress onPress) {
        super(x, y, width, height, Component.m_237119_(), onPress);
        this.textureX = textureX;
        this.textureY = textureY;
    }

    public IconButton setTooltip(String key) {
        this.tooltip = Component.m_237115_(key);
        return this;
    }

    public void renderTooltip(Screen screen, PoseStack poseStack, int mouseX, int mouseY) {
        if (this.m_198029_() && this.tooltip != null) {
            screen.m_96602_(poseStack, this.tooltip, mouseX, mouseY);
        }

    }

    @Override
    public void m_6303_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        super.m_6303_(poseStack, mouseX, mouseY, partialTick);
        RenderSystem.m_157427_(GameRenderer::m_172817_);
        RenderSystem.m_157456_(0, iconLocation);
        RenderSystem.m_69482_();
        // Centres the icon in the spare space: a size field of 20 leaves 4 spare pixels and an
        // offset of 2, and an odd spare amount rounds down through integer division.
        int offsetX = (this.f_93618_ - 16) / 2;
        int offsetY = (this.f_93619_ - 16) / 2;
        m_93160_(poseStack, this.f_93620_ + offsetX, this.f_93621_ + offsetY, 16, 16, (float)this.textureX, (float)this.textureY, 16, 16, 256, 256);
    }
}
