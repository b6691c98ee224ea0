/*
 * Shows a wheel of eight slices labelled 0 to 7 and, on a click, sends the hovered slice's index
 * to the server through ExtraPacket. drawWheel, reached through m_6305_, recomputes hoveredIndex
 * from the mouse position on every call. m_6375_ reads that stored value, so a click acts on the
 * slice found by the latest drawing pass, not on the click coordinates. centerX and centerY, set
 * in m_7856_, are the shared origin for hit testing, slices and labels, so m_7856_ has to run
 * before anything is drawn.
 */
package com.obretra.bradetix;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;
import com.mojang.math.Matrix4f;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;

public class AnimationRouletteScreen extends Screen {
    private int centerX;
    private int centerY;
    /**
     * -1 means no slice; only 0 to 7 are accepted by m_6375_, so a click before any drawing pass
     * does nothing.
     */
    private int hoveredIndex = -1;

    public AnimationRouletteScreen() {
        super(Component.m_237113_("Animation Roulette GUI"));
    }

    @SyncedMember
    protected void m_7856_() {
        this.centerX = this.f_96543_ / 2;
        // The wheel's origin sits 8 units above half of f_96544_.
        this.centerY = this.f_96544_ / 2 - 8;
    }

    @Override
    @SyncedMember
    public void m_6305_(final PoseStack poseStack, final int mouseX, final int mouseY, final float partialTicks) {
        drawWheel(poseStack, mouseX, mouseY);
        // Labels are drawn after the slices so the slice quads do not cover them.
        drawSliceLabels(poseStack);
    }

    @Override
    @SyncedMember
    public boolean m_6375_(final double mouseX, final double mouseY, final int mouseButton) {
        // drawWheel leaves -1 when the pointer is outside the ring or in a gap, so such clicks
        // fall through to super only.
        if (-1 < this.hoveredIndex && this.hoveredIndex < 8 && this.f_96541_ != null) {
            this.f_96541_.m_91106_()
                    .m_120367_(SimpleSoundInstance.m_119752_(SoundEvents.f_12490_, 1.0F));
            ClientSetupTasks.CHANNEL.sendToServer(new ExtraPacket(this.hoveredIndex));
            AnimationRouletteHooks.onSelect();
            if (this.f_96541_.f_91074_ != null && ClientConfig.SHOW_ROULETTE_MESSAGE.get()) {
                this.f_96541_.f_91074_.m_213846_(Component.m_237110_("message.yes_steve_model.model.animation_roulette.play",
                        new Object[]{this.hoveredIndex}));
            }
            this.f_96541_.m_91152_((Screen) null);
        }
        // super is called whether or not a slice was chosen.
        return super.m_6375_(mouseX, mouseY, mouseButton);
    }

    @SyncedMember
    public boolean m_7043_() {
        return false;
    }

    private void drawSliceLabels(PoseStack poseStack) {
        int sliceCount = 8;
        // start in the middle of the first slice
        float sliceAngle = 3.1415927F / (float) sliceCount;
        // sliceAngle starts at π/8 and grows by π/4, so label i sits at π/8 + i·π/4 (label 2 at
        // about 1.963 rad), the middle of slice i, at radius 65, inside the drawn 25 to 105 ring;
        // the label text is the same index the click sends.
        for (int i = 0; i < sliceCount; ++i) {
            int radius = 65;
            Font font = this.f_96547_;
            String label = String.valueOf(i);
            int labelX = (int) ((float) this.centerX + (float) radius * Mth.m_14089_(sliceAngle));
            float labelY = (float) this.centerY + (float) radius * Mth.m_14031_(sliceAngle);
            m_93208_(poseStack, font, label, labelX, (int) (labelY - this.f_96547_.f_92710_ / 2), 15986656);
            sliceAngle += 6.2831855F / (float) sliceCount;
        }
    }

    private void drawWheel(PoseStack poseStack, int mouseX, int mouseY) {
        RenderSystem.m_69472_();
        RenderSystem.m_69478_();
        RenderSystem.m_69453_();
        RenderSystem.m_157427_(GameRenderer::m_172811_);
        Tesselator tesselator = Tesselator.m_85913_();
        BufferBuilder bufferBuilder = tesselator.m_85915_();
        bufferBuilder.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85815_);
        Matrix4f matrix4f = poseStack.m_85850_()
                .m_85861_();
        int sliceCount = 8;
        // A negative angle gets a full turn added so mouseAngle lies in 0 to 2π, the range the
        // slice bounds use.
        float mouseAngle = (float) Mth.m_14136_(mouseY - this.centerY, mouseX - this.centerX);
        if (mouseAngle < 0.0F) {
            mouseAngle = 6.2831855F + mouseAngle;
        }
        float mouseDistance = Mth.m_14116_(Mth.m_144944_(mouseY - this.centerY) + Mth.m_144944_(mouseX - this.centerX));
        boolean isOverSlice = false;
        for (int i = 0; i < sliceCount; ++i) {
            // small gap between neighbouring slices
            float sliceAngleRange = 0.034906585F;
            // Each slice covers 2π/8 ≈ 0.7854 rad, trimmed by the gap at both ends: slice 0 runs
            // from about 0.0349 to 0.7505, slice 1 from 0.8203 to 1.5359. The comparisons are
            // strict, so a pointer in a gap or exactly on a bound hovers nothing.
            float startAngle = 6.2831855F / (float) sliceCount * (float) i + sliceAngleRange;
            float endAngle = 6.2831855F / (float) sliceCount * (float) (i + 1) - sliceAngleRange;
            // a slice counts as hovered only inside the ring between radius 50 and 100
            if (startAngle < mouseAngle && mouseAngle < endAngle && 50.0F < mouseDistance && mouseDistance < 100.0F) {
                // A hovered slice keeps the same 25 to 105 radii as the others; only the color
                // changes, and the hit ring of 50 to 100 is narrower than the drawn ring.
                this.addSectorQuad(bufferBuilder, matrix4f, 25.0F, 105.0F, startAngle, endAngle, -251678464);
                isOverSlice = true;
                this.hoveredIndex = i;
            } else {
                this.addSectorQuad(bufferBuilder, matrix4f, 25.0F, 105.0F, startAngle, endAngle, -1879048192);
            }
        }
        // Without this reset an index from an earlier pass would survive after the pointer leaves,
        // and a click would still select it.
        if (!isOverSlice) {
            this.hoveredIndex = -1;
        }
        tesselator.m_85914_();
        RenderSystem.m_69461_();
        RenderSystem.m_69493_();
    }

    /**
     * Emits four vertices per sector, outer then inner at startAngle and inner then outer at
     * endAngle, joined by straight edges rather than arcs. The color is packed ARGB: each byte is
     * shifted down, masked with 255 and divided by 255, so a byte of 128 gives about 0.502. The
     * mask also drops sign bits, so negative packed values still decode per channel.
     */
    private void addSectorQuad(BufferBuilder bufferBuilder, Matrix4f matrix4f, float innerRadius, float outerRadius,
                               float startAngle, float endAngle, int color) {
        float alpha = (float) (color >> 24 & 255) / 255.0F;
        float red = (float) (color >> 16 & 255) / 255.0F;
        float green = (float) (color >> 8 & 255) / 255.0F;
        float blue = (float) (color & 255) / 255.0F;
        bufferBuilder.m_85982_(matrix4f, (float) this.centerX + outerRadius * Mth.m_14089_(startAngle),
                (float) this.centerY + outerRadius * Mth.m_14031_(startAngle), this.m_93252_())
                .m_85950_(red, green, blue, alpha).m_5752_();
        bufferBuilder.m_85982_(matrix4f, (float) this.centerX + innerRadius * Mth.m_14089_(startAngle),
                (float) this.centerY + innerRadius * Mth.m_14031_(startAngle), this.m_93252_())
                .m_85950_(red, green, blue, alpha).m_5752_();
        bufferBuilder.m_85982_(matrix4f, (float) this.centerX + innerRadius * Mth.m_14089_(endAngle),
                (float) this.centerY + innerRadius * Mth.m_14031_(endAngle), this.m_93252_())
                .m_85950_(red, green, blue, alpha).m_5752_();
        bufferBuilder.m_85982_(matrix4f, (float) this.centerX + outerRadius * Mth.m_14089_(endAngle),
                (float) this.centerY + outerRadius * Mth.m_14031_(endAngle), this.m_93252_())
                .m_85950_(red, green, blue, alpha).m_5752_();
    }
}
