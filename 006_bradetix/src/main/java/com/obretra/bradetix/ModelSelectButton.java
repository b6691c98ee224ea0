/*
 * Draws one tile of a model picker and, when clicked, switches the local player's model. Its pair
 * holds a model location and a list whose first entry is used for the preview, the capability call
 * and the packet to the server. A selected tile ignores clicks and mouse-over, uses its own
 * background and overlay color, and shows no hover border. Rendering goes in order: background, a
 * preview limited to a region, an icon if the player's second capability already contains the
 * location, then the label.
 */
package com.obretra.bradetix;

import com.mojang.blaze3d.platform.Window;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;

import org.apache.commons.lang3.tuple.Pair;

public class ModelSelectButton extends Button {
    private static final ResourceLocation iconTexture = new ResourceLocation("yes_steve_model", "texture/icon.png");
    private final Pair<ResourceLocation, List<ResourceLocation>> modelPair;
    private final boolean selected;
    private final int backgroundColor;

    public ModelSelectButton(int x, int y, boolean selected, Pair<ResourceLocation, List<ResourceLocation>> pair) {
        super(x, y, 52, 90, Component.m_237113_(pair.getLeft().m_135815_()),
                modelSelectButton -> {
                });
        this.modelPair = pair;
        this.selected = selected;
        // The selected flag picks one of two fixed color values, which is used for both arguments
        // of the background call.
        this.backgroundColor = selected ? 2130706432 : -12369342;
    }

    @SyncedMember
    @Override
    public void m_5691_() {
        // A tile that is already selected does nothing, so choosing the current model again sends
        // no packet.
        if (selected) {
            return;
        }
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        if (player != null) {
            // The model is set locally first, and only if the capability is present. The packet to
            // the server is sent even when there is no player. get(0) throws
            // IndexOutOfBoundsException if the list is empty.
            player.getCapability(ModelCapabilityProvider2.CAPABILITY).ifPresent(modelCapability -> {
                modelCapability.setModel(this.modelPair.getLeft(), this.modelPair.getRight().get(0));
            });
        }
        ClientSetupTasks.CHANNEL.sendToServer(new LocationPairPacket(this.modelPair.getLeft(), this.modelPair.getRight().get(0)));
    }

    @SyncedMember
    @Override
    public void m_6303_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        Minecraft minecraft = Minecraft.m_91087_();
        Font font = minecraft.f_91062_;
        m_93179_(poseStack, this.f_93620_, this.f_93621_, this.f_93620_ + this.f_93618_, this.f_93621_ + this.f_93619_, this.backgroundColor, this.backgroundColor);
        Window window = Minecraft.m_91087_().m_91268_();
        double scale = window.m_85449_();
        // The region given to RenderSystem is the tile minus its bottom 20 units, multiplied by
        // the window scale, with the vertical position measured from m_85442_. For example, with
        // f_93619_ of 90 and a scale of 2, its height is (90 - 20) * 2 = 140.
        RenderSystem.m_69488_((int) ((double) this.f_93620_ * scale), (int) ((double) window.m_85442_() - (double) (this.f_93621_ + this.f_93619_ - 20) * scale), (int) ((double) this.f_93618_ * scale), (int) ((double) (this.f_93619_ - 20) * scale));
        // The preview is centered horizontally and placed 20 below the tile's vertical middle.
        ModelPreviewRenderer.render(this.f_93620_ + this.f_93618_ / 2, this.f_93621_ + this.f_93619_ / 2 + 20, 30, minecraft.f_91074_, this.modelPair.getLeft(), this.modelPair.getRight().get(0));
        RenderSystem.m_69471_();

        LocalPlayer player = minecraft.f_91074_;
        if (player != null) {
            player.getCapability(ModelCapabilityProvider.CAPABILITY2).ifPresent(modelsCapability2 -> {
                // The icon is drawn only when the second capability already lists this tile's
                // location, and it sits 14 in from the right edge.
                if (modelsCapability2.containsLocation(this.modelPair.getLeft())) {
                    RenderSystem.m_157427_(GameRenderer::m_172817_);
                    RenderSystem.m_157456_(0, iconTexture);
                    m_93160_(poseStack, this.f_93620_ + this.f_93618_ - 14, this.f_93621_, 16, 16, 16.0f, 0.0f, 16, 16, 256, 256);
                }
            });
        }
        // With more than one line at width 45, only the first two lines are drawn, at 19 and 10
        // above the bottom, so a third line is dropped. Otherwise the whole message is drawn once,
        // at 15 above the bottom.
        List<FormattedCharSequence> lines = font.m_92923_(this.m_6035_(), 45);
        if (lines.size() > 1) {
            m_168749_(poseStack, font, lines.get(0), this.f_93620_ + this.f_93618_ / 2, this.f_93621_ + this.f_93619_ - 19, 15986656);
            m_168749_(poseStack, font, lines.get(1), this.f_93620_ + this.f_93618_ / 2, this.f_93621_ + this.f_93619_ - 10, 15986656);
        } else {
            m_93215_(poseStack, font, this.m_6035_(), this.f_93620_ + this.f_93618_ / 2, this.f_93621_ + this.f_93619_ - 15, 15986656);
        }
        // When m_198029_ returns true on an unselected tile, each of the four calls covers a
        // one-unit strip along one edge, forming a border.
        if (!this.selected && this.m_198029_()) {
            m_93179_(poseStack, this.f_93620_, this.f_93621_ + 1, this.f_93620_ + 1, this.f_93621_ + this.f_93619_ - 1, -790560, -790560);
            m_93179_(poseStack, this.f_93620_, this.f_93621_, this.f_93620_ + this.f_93618_, this.f_93621_ + 1, -790560, -790560);
            m_93179_(poseStack, this.f_93620_ + this.f_93618_ - 1, this.f_93621_ + 1, this.f_93620_ + this.f_93618_, this.f_93621_ + this.f_93619_ - 1, -790560, -790560);
            m_93179_(poseStack, this.f_93620_, this.f_93621_ + this.f_93619_ - 1, this.f_93620_ + this.f_93618_, this.f_93621_ + this.f_93619_, -790560, -790560);
        }
        if (this.selected) {
            // Selected tiles get a full-size overlay in another fixed color, drawn after
            // everything else.
            m_93179_(poseStack, this.f_93620_, this.f_93621_, this.f_93620_ + this.f_93618_, this.f_93621_ + this.f_93619_, -1625152990, -1625152990);
        }
    }

    public boolean isMouseOver(double mouseX, double mouseY) {
        // A selected tile never reports the mouse as over it, whatever the position.
        return !this.selected && super.m_93680_(mouseX, mouseY);
    }
}
