/*
 * Draws a 52 by 90 tile for one model entry: a clipped preview above a 20-unit label strip, an
 * optional corner icon, a one- or two-line label, and hover or selected overlays. The pair holds a
 * model location, which also gives the label, and a texture list of which only the first entry is
 * used. Pressing an unselected tile sets that model and texture on the local player's capability,
 * if present, and sends the same pair to the server in a SyncPacket. A selected tile ignores
 * presses, and canClick refuses its clicks.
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

import org.apache.commons.lang3.tuple.Pair;

public class Forge116ModelSelectButton extends Button {

    private static final ResourceLocation iconTexture = new ResourceLocation("yes_steve_model", "texture/icon.png");

    /**
     * The texture list must hold at least one entry, since press and render both read get(0).
     */
    private final Pair<ResourceLocation, List<ResourceLocation>> modelAndTextures;

    private final boolean selected;

    private final int backgroundColor;

    public Forge116ModelSelectButton(int x, int y, boolean selected, Pair<ResourceLocation, List<ResourceLocation>> modelAndTextures) {
        super(x, y, 52, 90, new StringTextComponent(modelAndTextures.getLeft().func_110623_a()), button -> {
        });
        this.modelAndTextures = modelAndTextures;
        this.selected = selected;
        // Selected tiles get a half-transparent black background (alpha 0x7F), others an opaque
        // grey.
        this.backgroundColor = selected ? 0x7F000000 : 0xFF434242;
    }

    @Override
    @ClientOnly
    public void func_230930_b_() {
        // Pressing the already selected model does nothing, so no packet is sent.
        if (selected) {
            return;
        }

        ClientPlayerEntity player = Minecraft.func_71410_x().field_71439_g;
        if (player != null) {
            player.getCapability(PlayerCapabilities.modelCapability)
                    .ifPresent(capability -> capability.setModel(modelAndTextures.getLeft(), modelAndTextures.getRight().get(0)));
        }

        // The packet is sent even when there is no local player, and it carries the same model and
        // texture as the local update.
        NetworkHandler.CHANNEL.sendToServer(new SyncPacket(modelAndTextures.getLeft(), modelAndTextures.getRight().get(0)));
    }

    @Override
    @ClientOnly
    public void func_230431_b_(MatrixStack matrixStack, int mouseX, int mouseY, float partialTicks) {
        Minecraft client = Minecraft.func_71410_x();
        FontRenderer fontRenderer = client.field_71466_p;

        func_238468_a_(matrixStack, field_230690_l_, field_230691_m_, field_230690_l_ + field_230688_j_,
                field_230691_m_ + field_230689_k_, backgroundColor, backgroundColor);

        // Clip the model preview to the area above the label
        MainWindow window = Minecraft.func_71410_x().func_228018_at_();
        // OpenGL scissor counts y from the bottom, hence the subtraction. With scale 2,
        // func_198091_l() 480, field_230691_m_ 100 and field_230689_k_ 90, the lower edge is 480 -
        // (100 + 70) * 2 = 140 and the span is 70 * 2 = 140. The 20 removed keeps the label strip
        // unclipped.
        double scale = window.func_198100_s();
        RenderSystem.enableScissor((int) (field_230690_l_ * scale),
                (int) (window.func_198091_l() - (field_230691_m_ + field_230689_k_ - 20) * scale),
                (int) (field_230688_j_ * scale),
                (int) ((field_230689_k_ - 20) * scale));

        // The preview is anchored at the horizontal centre and 20 below the vertical centre, at
        // size 30, using the first texture.
        EntityPreviewRenderer.render(field_230690_l_ + field_230688_j_ / 2, field_230691_m_ + field_230689_k_ / 2 + 20, 30,
                client.field_71439_g, modelAndTextures.getLeft(), modelAndTextures.getRight().get(0));

        // Disabling right away keeps the icon, label and overlays from being clipped.
        RenderSystem.disableScissor();

        if (client.field_71439_g != null) {
            client.field_71439_g.getCapability(ModelDataCapabilityHolder.CAPABILITY).ifPresent(capability -> {
                // The icon shows only when the player's capability contains this model location.
                // Placed 14 in from the right edge at size 16, it overhangs that edge by 2.
                if (capability.containsLocation(modelAndTextures.getLeft())) {
                    client.func_110434_K().func_110577_a(iconTexture);
                    RenderSystem.color4f(1f, 1f, 1f, this.field_230695_q_);
                    RenderSystem.enableBlend();
                    RenderSystem.defaultBlendFunc();
                    RenderSystem.enableDepthTest();
                    func_238466_a_(matrixStack, field_230690_l_ + field_230688_j_ - 14, field_230691_m_, 16, 16, 16.0F, 0.0F,
                            16, 16, 256, 256);
                }
            });
        }

        // The label wraps at width 45. Only the first two lines are drawn, 19 and 10 above the
        // bottom, so a third is dropped. A single line is centred 15 above the bottom.
        List<IReorderingProcessor> list = fontRenderer.func_238425_b_(func_230458_i_(), 45);
        if (list.size() > 1) {
            drawCenteredText(matrixStack, fontRenderer, list.get(0), field_230690_l_ + field_230688_j_ / 2,
                    field_230691_m_ + field_230689_k_ - 19, 0xF3EFE0);
            drawCenteredText(matrixStack, fontRenderer, list.get(1), field_230690_l_ + field_230688_j_ / 2,
                    field_230691_m_ + field_230689_k_ - 10, 0xF3EFE0);
        } else {
            func_238472_a_(matrixStack, fontRenderer, func_230458_i_(), field_230690_l_ + field_230688_j_ / 2,
                    field_230691_m_ + field_230689_k_ - 15, 0xF3EFE0);
        }

        // The outline is four one-unit strips. The side strips skip the top and bottom rows that
        // the horizontal strips already cover.
        if (!selected && func_230449_g_()) {
            func_238468_a_(matrixStack, field_230690_l_, field_230691_m_ + 1, field_230690_l_ + 1,
                    field_230691_m_ + field_230689_k_ - 1, 0xFFF3EFE0, 0xFFF3EFE0);
            func_238468_a_(matrixStack, field_230690_l_, field_230691_m_, field_230690_l_ + field_230688_j_,
                    field_230691_m_ + 1, 0xFFF3EFE0, 0xFFF3EFE0);
            func_238468_a_(matrixStack, field_230690_l_ + field_230688_j_ - 1, field_230691_m_ + 1,
                    field_230690_l_ + field_230688_j_, field_230691_m_ + field_230689_k_ - 1, 0xFFF3EFE0, 0xFFF3EFE0);
            func_238468_a_(matrixStack, field_230690_l_, field_230691_m_ + field_230689_k_ - 1,
                    field_230690_l_ + field_230688_j_, field_230691_m_ + field_230689_k_, 0xFFF3EFE0, 0xFFF3EFE0);
        }

        // Drawn last so the translucent dark layer covers the preview, icon and label.
        if (selected) {
            func_238468_a_(matrixStack, field_230690_l_, field_230691_m_, field_230690_l_ + field_230688_j_,
                    field_230691_m_ + field_230689_k_, 0x9F222222, 0x9F222222);
        }
    }

    protected boolean canClick(double mouseX, double mouseY) {
        // The selected tile refuses clicks even inside the base bounds check.
        return !selected && super.func_230992_c_(mouseX, mouseY);
    }

    private static void drawCenteredText(MatrixStack stack, FontRenderer fontRenderer, IReorderingProcessor text, int x, int y, int color) {
        // Shifts left by half the measured width. Integer division rounds odd widths down.
        fontRenderer.func_238407_a_(stack, text, x - fontRenderer.func_243245_a(text) / 2, y, color);
    }
}
