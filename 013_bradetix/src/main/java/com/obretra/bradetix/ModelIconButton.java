/*
 * A 20×20 button that draws a 16×16 icon over its base rendering. The icon sprite depends on
 * whether the player's current model location is in the player's stored set of locations. Pressing
 * it toggles that location in the set and sends the matching add or remove message to the server.
 * Rendering the icon and acting on a press both need a client player that has both capabilities;
 * otherwise nothing is drawn or changed.
 */
package com.obretra.bradetix;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.StringTextComponent;

public class ModelIconButton extends HighlightedButton {

    private static final ResourceLocation ICON_TEXTURE = new ResourceLocation("yes_steve_model", "texture/icon.png");

    public ModelIconButton(int x, int y) {
        // Empty text and a no-op handler; the press behaviour lives in the func_230930_b_ override
        // instead.
        super(x, y, 20, 20, StringTextComponent.field_240750_d_, (onPress) -> {
        });
    }

    @Override
    @ClientOnly
    public void func_230431_b_(MatrixStack matrices, int mouseX, int mouseY, float delta) {
        super.func_230431_b_(matrices, mouseX, mouseY, delta);
        Minecraft minecraft = Minecraft.func_71410_x();
        minecraft.func_110434_K().func_110577_a(ICON_TEXTURE);
        // Tints the icon with the button's alpha field, so the icon fades along with the button.
        RenderSystem.color4f(1.0f, 1.0f, 1.0f, this.field_230695_q_);
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.enableDepthTest();
        // Centres the 16-pixel icon: for the 20-pixel size given to the constructor, (20 - 16) / 2
        // = 2.
        int iconX = (this.field_230688_j_ - 16) / 2;
        int iconY = (this.field_230689_k_ - 16) / 2;
        ClientPlayerEntity clientPlayer = minecraft.field_71439_g;
        if (clientPlayer != null) {
            clientPlayer.getCapability(PlayerCapabilities.modelCapability)
                    .ifPresent(capability -> {
                        clientPlayer.getCapability(ModelDataCapabilityHolder.CAPABILITY)
                                .ifPresent(modelIds -> {
                                    // The second sprite in the icon sheet marks a model that is already stored
                                    if (modelIds.containsLocation(capability.getLocation())) {
                                        // Source region starts at u=16, v=0 on a 256×256 sheet,
                                        // which is the second 16-pixel column.
                                        func_238466_a_(matrices, this.field_230690_l_ + iconX, this.field_230691_m_ + iconY, 16, 16, 16.0f, 0.0f, 16, 16, 256, 256);
                                    } else {
                                        // Uses the first column (u=0) when the location is not
                                        // stored.
                                        func_238466_a_(matrices, this.field_230690_l_ + iconX, this.field_230691_m_ + iconY, 16, 16, 0.0f, 0.0f, 16, 16, 256, 256);
                                    }
                                });
                    });
        }
    }

    @Override
    @ClientOnly
    public void func_230930_b_() {
        ClientPlayerEntity clientPlayer = Minecraft.func_71410_x().field_71439_g;
        if (clientPlayer != null) {
            clientPlayer.getCapability(PlayerCapabilities.modelCapability).ifPresent(capability -> {
                clientPlayer.getCapability(ModelDataCapabilityHolder.CAPABILITY).ifPresent(modelIds -> {
                    // The local set is changed before the message is sent, so the icon switches on
                    // the next frame without waiting for the server.
                    ResourceLocation location = capability.getLocation();
                    // Pressing twice for the same location adds it and then removes it again.
                    if (modelIds.containsLocation(location)) {
                        modelIds.removeLocation(location);
                        NetworkHandler.CHANNEL.sendToServer(ModelSyncMessage.forRemove(location));
                    } else {
                        modelIds.addLocation(location);
                        NetworkHandler.CHANNEL.sendToServer(ModelSyncMessage.forAdd(location));
                    }
                });
            });
        }
    }
}
