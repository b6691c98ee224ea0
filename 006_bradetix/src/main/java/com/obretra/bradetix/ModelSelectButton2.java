/*
 * Fixed-size GUI button that previews one model and texture pair. m_5691_ sets the pair on the
 * local player's capability when a player exists, and sends a LocationPairPacket to the server in
 * every case. m_6303_ fills the button area and draws the model preview between two RenderSystem
 * calls whose region leaves out the bottom 20 units. It then writes the name below on one or two
 * lines and adds a one-unit frame when m_198029_ returns true.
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
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;

public class ModelSelectButton2 extends Button {

    private final ResourceLocation modelLocation;

    private final ResourceLocation textureLocation;

    /**
     * Derived once from the texture location, so the label shows the texture's sub path and not
     * the model's.
     */
    private final String modelName;

    public ModelSelectButton2(int x, int y, ResourceLocation modelLocation, ResourceLocation textureLocation) {
        // Size is fixed at 54 by 102 with an empty message and a no-op action, because selection
        // happens in m_5691_.
        super(x, y, 54, 102, Component.m_237119_(), button -> {
        });
        this.modelLocation = modelLocation;
        this.textureLocation = textureLocation;
        this.modelName = ResourcePaths.getSubPath(textureLocation);
    }

    @SyncedMember
    public void m_5691_() {
        LocalPlayer localPlayer = Minecraft.m_91087_().f_91074_;
        // Without a local player the capability update is skipped, but the packet below is still
        // sent.
        if (localPlayer != null) {
            localPlayer.getCapability(ModelCapabilityProvider2.CAPABILITY).ifPresent(modelCapability -> {
                modelCapability.setModel(this.modelLocation, this.textureLocation);
            });
        }
        ClientSetupTasks.CHANNEL.sendToServer(new LocationPairPacket(this.modelLocation, this.textureLocation));
    }

    @SyncedMember
    public void m_6303_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        Minecraft minecraft = Minecraft.m_91087_();
        Font font = minecraft.f_91062_;
        m_93179_(poseStack, this.f_93620_, this.f_93621_, this.f_93620_ + this.f_93618_, this.f_93621_ + this.f_93619_, -12369342, -12369342);
        Window window = Minecraft.m_91087_().m_91268_();
        double guiScale = window.m_85449_();
        // GUI coordinates are multiplied by guiScale, and y is window.m_85442_() minus the scaled
        // bottom of the preview area, which ends 20 units above the button's bottom. Example: y
        // 40, height 102, scale 2 and m_85442_ 480 give y 480 - 122*2 = 236 and height 164.
        RenderSystem.m_69488_((int) (this.f_93620_ * guiScale), (int) (window.m_85442_() - ((this.f_93621_ + this.f_93619_) - 20) * guiScale), (int) (this.f_93618_ * guiScale), (int) ((this.f_93619_ - 20) * guiScale));
        // The preview is centred horizontally and placed 24 units below the button's vertical
        // middle.
        ModelPreviewRenderer.render(this.f_93620_ + (this.f_93618_ / 2), this.f_93621_ + (this.f_93619_ / 2) + 24, 35, minecraft.f_91074_, this.modelLocation, this.textureLocation);
        RenderSystem.m_69471_();
        MutableComponent component = Component.m_237113_(this.modelName);
        // The name is wrapped at width 50. With two or more lines only the first two are drawn, at
        // 19 and 10 above the bottom, and a single line is drawn centred at 15 above.
        List lines = font.m_92923_(component, 50);
        if (lines.size() > 1) {
            m_168749_(poseStack, font, (FormattedCharSequence) lines.get(0), this.f_93620_ + (this.f_93618_ / 2), (this.f_93621_ + this.f_93619_) - 19, 15986656);
            m_168749_(poseStack, font, (FormattedCharSequence) lines.get(1), this.f_93620_ + (this.f_93618_ / 2), (this.f_93621_ + this.f_93619_) - 10, 15986656);
        } else {
            m_93215_(poseStack, font, component, this.f_93620_ + (this.f_93618_ / 2), (this.f_93621_ + this.f_93619_) - 15, 15986656);
        }
        // The four fills draw one-unit strips on the left, top, right and bottom edges, all in the
        // same colour.
        if (m_198029_()) {
            m_93179_(poseStack, this.f_93620_, this.f_93621_ + 1, this.f_93620_ + 1, (this.f_93621_ + this.f_93619_) - 1, -790560, -790560);
            m_93179_(poseStack, this.f_93620_, this.f_93621_, this.f_93620_ + this.f_93618_, this.f_93621_ + 1, -790560, -790560);
            m_93179_(poseStack, (this.f_93620_ + this.f_93618_) - 1, this.f_93621_ + 1, this.f_93620_ + this.f_93618_, (this.f_93621_ + this.f_93619_) - 1, -790560, -790560);
            m_93179_(poseStack, this.f_93620_, (this.f_93621_ + this.f_93619_) - 1, this.f_93620_ + this.f_93618_, this.f_93621_ + this.f_93619_, -790560, -790560);
        }
    }
}
