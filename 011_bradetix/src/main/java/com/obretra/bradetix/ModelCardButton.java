/*
 * A fixed 54 by 102 button that previews one model from a LocalPlayerPreview. It draws a filled
 * card, the model clipped to the card's upper area and the model name below it, plus a one-unit
 * outline when m_198029_ is true. m_5691_ applies the previewed model to the local player through
 * the animation capability and, for a custom model, sends a ModelSyncMessage. The preview is the
 * only state and is read on every draw.
 */
package com.obretra.bradetix;

import com.mojang.blaze3d.platform.Window;
import com.mojang.blaze3d.systems.RenderSystem;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.util.FormattedCharSequence;

public class ModelCardButton extends Button {

    private final LocalPlayerPreview preview;

    public ModelCardButton(int x, int y, LocalPlayerPreview preview) {
        // The action passed to the superclass is empty, and the model change is done in m_5691_
        // instead.
        super(x, y, 54, 102, Component.m_237119_(), button -> {
        }, f_252438_);
        this.preview = preview;
    }

    public void m_5691_() {
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        // With no local player nothing happens; otherwise the capability is cast to
        // FirstPersonModelCache and its model name is set before the sync check.
        if (player != null) {
            player.getCapability(AnimationCapability.CAPABILITY).ifPresent(o -> {
                FirstPersonModelCache modelCache = (FirstPersonModelCache) o;
                modelCache.setModel(preview.getModelName());
                // The message is sent only when the controller's custom model is a
                // CustomModelCapability, and it carries the current model, the previewed name and
                // that capability's model id.
                if (modelCache.getController().getCustomModel() instanceof CustomModelCapability customModelCapability) {
                    ModelSyncTracker.send(new ModelSyncMessage(preview.getCurrentModel(), preview.getModelName(), customModelCapability.getModelId()));
                }
            });
        }
    }

    public void m_87963_(GuiGraphics guiGraphics, int p_238993_, int p_238994_, float p_238995_) {
        Font font = Minecraft.m_91087_().f_91062_;
        guiGraphics.m_280024_(m_252754_(), m_252907_(), m_252754_() + f_93618_, m_252907_() + f_93619_, -12369342, -12369342);
        Window mainWindow = Minecraft.m_91087_().m_91268_();
        double guiScaleFactor = mainWindow.m_85449_();
        // The clip region is in window pixels and spans the full card width and all but the bottom
        // 20 units, which are left for the title; with a scale factor of 2 it is 108 by 164
        // pixels.
        RenderSystem.enableScissor(
                (int) ((double) m_252754_() * guiScaleFactor),
                (int) ((double) mainWindow.m_85442_() - (double) (m_252907_() + f_93619_ - 20) * guiScaleFactor),
                (int) (f_93618_ * guiScaleFactor),
                (int) ((f_93619_ - 20) * guiScaleFactor)
        );
        // The model is centred horizontally and drawn 24 below the card's centre, which puts it at
        // x + 27 and y + 75 for this button size.
        ModelRenderer.renderModel(m_252754_() + f_93618_ / 2, m_252907_() + f_93619_ / 2 + 24, 35, preview);
        RenderSystem.disableScissor();
        MutableComponent title = Component.m_237113_(preview.getModelName());
        List<FormattedCharSequence> titles = font.m_92923_(title, 50);
        // The name is split at width 50. When that gives several lines, only the first two are
        // drawn, at 19 and 10 above the bottom; otherwise one line is drawn centred 15 above it.
        if (titles.size() > 1) {
            guiGraphics.m_280364_(font, titles.get(0), m_252754_() + f_93618_ / 2, m_252907_() + f_93619_ - 19, 15986656);
            guiGraphics.m_280364_(font, titles.get(1), m_252754_() + f_93618_ / 2, m_252907_() + f_93619_ - 10, 15986656);
        } else {
            guiGraphics.m_280653_(font, title, m_252754_() + f_93618_ / 2, m_252907_() + f_93619_ - 15, 15986656);
        }
        if (m_198029_()) {
            // Four one-unit strips draw the left, top, right and bottom edges, and the side strips
            // stop one unit short at each end so they do not overlap the top and bottom ones.
            guiGraphics.m_280024_(m_252754_(), m_252907_() + 1, m_252754_() + 1, m_252907_() + f_93619_ - 1, -790560, -790560);
            guiGraphics.m_280024_(m_252754_(), m_252907_(), m_252754_() + f_93618_, m_252907_() + 1, -790560, -790560);
            guiGraphics.m_280024_(m_252754_() + f_93618_ - 1, m_252907_() + 1, m_252754_() + f_93618_, m_252907_() + f_93619_ - 1, -790560, -790560);
            guiGraphics.m_280024_(m_252754_(), m_252907_() + f_93619_ - 1, m_252754_() + f_93618_, m_252907_() + f_93619_, -790560, -790560);
        }
    }
}
