/*
 * Draws a clickable tile that previews one model and texture pair and selects that pair when
 * pressed. Rendering fills a background, draws the player entity clipped above a 20-pixel label
 * strip, writes the texture's sub-path as a label, and outlines the tile when func_230449_g_
 * holds. Pressing stores the pair in the local player's model capability and reports it to the
 * server.
 */
package com.obretra.bradetix;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.systems.RenderSystem;

import java.util.List;

import net.minecraft.client.MainWindow;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.widget.button.Button;
import net.minecraft.util.IReorderingProcessor;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.StringTextComponent;

public class ModelPreviewButton
        extends Button {

    private final ResourceLocation modelId;
    private final ResourceLocation textureId;
    private final String tooltip;

    /**
     * The tile is fixed at 54 by 102 with empty text and a no-op press handler, because
     * func_230930_b_ is overridden to do the work.
     */
    public ModelPreviewButton(int x, int y, ResourceLocation modelId, ResourceLocation textureId) {
        super(x, y, 54, 102, StringTextComponent.field_240750_d_, button -> {
        });
        this.modelId = modelId;
        this.textureId = textureId;
        this.tooltip = ResourcePaths.subPath(textureId);
    }

    @ClientOnly
    public void func_230930_b_() {
        ClientPlayerEntity player = Minecraft.func_71410_x().field_71439_g;
        if (player != null) {
            player.getCapability(PlayerCapabilities.modelCapability).ifPresent(cap ->
                    ((ModelCapability) cap).setModel(modelId, textureId)
            );
        }
        // Sent even when there is no local player, so the server is told of the choice either way.
        NetworkHandler.CHANNEL.sendToServer(new SyncPacket(modelId, textureId));
    }

    @ClientOnly
    public void func_230431_b_(MatrixStack stack, int mouseX, int mouseY, float partialTicks) {
        int widgetX = field_230690_l_;
        int widgetY = field_230691_m_;
        int widgetEndX = widgetX + field_230688_j_;
        int widgetEndY = widgetY + field_230689_k_;
        Minecraft minecraft = Minecraft.func_71410_x();
        FontRenderer fontRenderer = minecraft.field_71466_p;
        int backgroundColor = -12369342;
        func_238468_a_(stack, widgetX, widgetY, widgetEndX, widgetEndY, backgroundColor, backgroundColor);

        MainWindow window = Minecraft.func_71410_x().func_228018_at_();
        double scaleFactor = window.func_198100_s();
        // Converts GUI coordinates to framebuffer pixels and flips Y, since the scissor origin is
        // bottom-left; e.g. widgetY 10, height 102, scale 2, window 480 gives y 480-(92*2)=296 and
        // height 164.
        RenderSystem.enableScissor(
                (int) (widgetX * scaleFactor),
                (int) (window.func_198091_l() - (widgetEndY - 20) * scaleFactor),
                (int) (field_230688_j_ * scaleFactor),
                (int) ((field_230689_k_ - 20) * scaleFactor)
        );
        // Centres the entity horizontally and 24 pixels below the tile's middle, at size 35.
        EntityPreviewRenderer.render(
                widgetX + field_230688_j_ / 2,
                widgetY + field_230689_k_ / 2 + 24,
                35,
                minecraft.field_71439_g,
                modelId,
                textureId
        );
        RenderSystem.disableScissor();

        StringTextComponent tooltipComponent = new StringTextComponent(tooltip);
        // Wraps the label at 50 pixels; when it wraps, only the first two lines are drawn, at 19
        // and 10 pixels above the bottom, otherwise one line at 15.
        List<IReorderingProcessor> lines = fontRenderer.func_238425_b_(tooltipComponent, 50);
        int textColor = 15986656;
        if (lines.size() > 1) {
            drawCenteredText(stack, fontRenderer, lines.get(0), widgetX + field_230688_j_ / 2, widgetEndY - 19, textColor);
            drawCenteredText(stack, fontRenderer, lines.get(1), widgetX + field_230688_j_ / 2, widgetEndY - 10, textColor);
        } else {
            func_238472_a_(stack, fontRenderer, tooltipComponent, widgetX + field_230688_j_ / 2, widgetEndY - 15, textColor);
        }

        if (func_230449_g_()) {
            int borderColor = -790560;
            // Draws four one-pixel strips for the left, top, right and bottom edges; the side
            // strips skip the corner pixels already covered by top and bottom.
            func_238468_a_(stack, widgetX, widgetY + 1, widgetX + 1, widgetEndY - 1, borderColor, borderColor);
            func_238468_a_(stack, widgetX, widgetY, widgetEndX, widgetY + 1, borderColor, borderColor);
            func_238468_a_(stack, widgetEndX - 1, widgetY + 1, widgetEndX, widgetEndY - 1, borderColor, borderColor);
            func_238468_a_(stack, widgetX, widgetEndY - 1, widgetEndX, widgetEndY, borderColor, borderColor);
        }
    }

    /**
     * Centres by subtracting half the text width from centerX, so integer division can shift odd
     * widths left by one pixel.
     */
    private static void drawCenteredText(MatrixStack stack, FontRenderer fontRenderer, IReorderingProcessor text, int centerX, int y, int color) {
        fontRenderer.func_238407_a_(stack, text, centerX - fontRenderer.func_243245_a(text) / 2, y, color);
    }
}
