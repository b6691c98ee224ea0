/*
 * A GUI button that draws a 16x16 icon, centred in its bounds, from a 256x256 icon sheet. When
 * built with texture coordinates and a press action, it draws that cell and runs that action. When
 * built with only a position, it reflects the local player's current animation: it picks the icon
 * cell from whether that animation is enabled, and each press toggles it and sends a sync message.
 * There are two drawing paths, one taking a PoseStack and one taking GuiGraphics.
 */
package com.obretra.bradetix;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class IconButton extends SimpleButton {
    private static final ResourceLocation ICON_TEXTURE = ResourceLocation.fromNamespaceAndPath("yes_steve_model", "texture/icon.png");

    /**
     * The Forge 1.19 form (006): an icon of the sheet at textureX, textureY (a 16x16 cell), its own
     * press action, and a tooltip once setTooltip is called. Until then renderTooltip draws nothing.
     */
    private int textureX;
    private int textureY;
    private Component tooltip;
    /**
     * Set to true only by the seven-argument constructor. It chooses the fixed-icon drawing and
     * the plain press path over the animation toggle.
     */
    private boolean ownPressAction;

    public IconButton(int x, int y) {
        super(x, y, 20, 20, Component.empty(), (button) -> {
            // No-op press logic
        });
    }

    public IconButton(int x, int y, int width, int height, int textureX, int textureY, Button.OnPress onPress) {
        super(x, y, width, height, Component.m_237119_(), onPress);
        this.textureX = textureX;
        this.textureY = textureY;
        this.ownPressAction = true;
    }

    /**
     * Returns this, so the call can be chained onto construction.
     */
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
        RenderSystem.m_157456_(0, ICON_TEXTURE);
        RenderSystem.m_69482_();
        // Centring offset: for a button 20 wide, (20 - 16) / 2 = 2 pixels on each side.
        int offsetX = (this.f_93618_ - 16) / 2;
        int offsetY = (this.f_93619_ - 16) / 2;
        m_93160_(poseStack, this.f_93620_ + offsetX, this.f_93621_ + offsetY, 16, 16, (float) this.textureX, (float) this.textureY, 16, 16, 256, 256);
    }

    @Override
    public void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        super.renderWidget(graphics, mouseX, mouseY, partialTick);

        // Centres the icon the same way; a 20x20 button gives x = y = 2.
        var x = (this.width - 16) / 2;
        var y = (this.height - 16) / 2;
        if (ownPressAction) {
            graphics.blit(ICON_TEXTURE, this.getX() + x, this.getY() + y, 16, 16, (float) this.textureX, (float) this.textureY, 16, 16, 256, 256);
            return;
        }
        var player = Minecraft.getInstance().player;

        if (player == null) {
            return;
        }

        // Both the player's variable data and the animation collection must be present, or no icon
        // is drawn. The top-row cell at u=16 marks an enabled animation and the cell at u=0 a
        // disabled one.
        PlayerVariableData.find(player).ifPresent((variables) -> {
            AnimationLookup.find(player).ifPresent((collection) -> {
                if (collection.isEnabled(variables.getAnimation())) {
                    graphics.blit(ICON_TEXTURE, this.getX() + x, this.getY() + y, 16, 16, 16.0F, 0.0F, 16, 16, 256, 256);
                } else {
                    graphics.blit(ICON_TEXTURE, this.getX() + x, this.getY() + y, 16, 16, 0.0F, 0.0F, 16, 16, 256, 256);
                }
            });
        });
    }

    public void onPress() {
        // The Forge 1.19 form's buttons run their own press action.
        if (ownPressAction) {
            super.onPress();
            return;
        }
        // Without a local player there is no animation to toggle.
        var player = Minecraft.getInstance().player;
        if (player == null) {
            return;
        }

        PlayerVariableData.find(player).ifPresent((variables) -> {
            AnimationLookup.find(player).ifPresent((collection) -> {
                var animationName = variables.getAnimation();
                // Local state is flipped first, then the matching enable or disable message is
                // sent so the other side stays in step. If either lookup is empty, the press does
                // nothing.
                if (collection.isEnabled(animationName)) {
                    collection.disable(animationName);
                    PacketSender.send(SyncMessage.disable(animationName));
                } else {
                    collection.enable(animationName);
                    PacketSender.send(SyncMessage.enable(animationName));
                }
            });
        });
    }
}
