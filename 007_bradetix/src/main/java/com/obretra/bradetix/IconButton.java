package com.obretra.bradetix;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class IconButton extends SimpleButton {
    private static final ResourceLocation ICON_TEXTURE = ResourceLocation.fromNamespaceAndPath("yes_steve_model", "texture/icon.png");

    public IconButton(int x, int y) {
        super(x, y, 20, 20, Component.empty(), (button) -> {
            // No-op press logic
        });
    }

    @Override
    public void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        super.renderWidget(graphics, mouseX, mouseY, partialTick);

        // Centres the 16x16 icon: a 20-wide button gives an offset of (20 - 16) / 2 = 2.
        var x = (this.width - 16) / 2;
        var y = (this.height - 16) / 2;
        var player = Minecraft.getInstance().player;

        if (player == null) {
            return;
        }

        // No icon is drawn when the player's variables or animation collection are missing.
        PlayerVariableData.find(player).ifPresent((variables) -> {
            AnimationLookup.find(player).ifPresent((collection) -> {
                // Enabled animations use the sprite at u=16, disabled ones at u=0, on a 256x256
                // sheet.
                if (collection.isEnabled(variables.getAnimation())) {
                    graphics.blit(ICON_TEXTURE, this.getX() + x, this.getY() + y, 16, 16, 16.0F, 0.0F, 16, 16, 256, 256);
                } else {
                    graphics.blit(ICON_TEXTURE, this.getX() + x, this.getY() + y, 16, 16, 0.0F, 0.0F, 16, 16, 256, 256);
                }
            });
        });
    }

    public void onPress() {
        var player = Minecraft.getInstance().player;
        if (player == null) {
            return;
        }

        PlayerVariableData.find(player).ifPresent((variables) -> {
            AnimationLookup.find(player).ifPresent((collection) -> {
                var animationName = variables.getAnimation();
                // Flips the local state first, then sends the matching sync message for the same
                // animation name.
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
