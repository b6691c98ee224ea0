/*
 * Draws an eight-sector ring around the screen centre and highlights the sector under the mouse.
 * On a click it sends that sector's index to the server and closes. Each wheel draw recomputes
 * selectedIndex from the mouse position, and the click handler only reads it, so a click acts on
 * whatever sector the last frame highlighted. drawWheel and drawLabels measure angles the same
 * way, from the +x axis with y growing down, so label i sits in the middle of sector i.
 */
package com.obretra.bradetix;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.audio.SimpleSound;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.util.SoundEvents;
import net.minecraft.util.Util;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.vector.Matrix4f;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.TranslationTextComponent;

public class Forge116AnimationRouletteScreen extends Screen {
    private int centerX;
    private int centerY;

    /**
     * -1 means no sector is under the mouse; 0 to 7 is a sector index. It is rewritten on every
     * wheel draw.
     */
    private int selectedIndex = -1;

    public Forge116AnimationRouletteScreen() {
        super(new StringTextComponent("Animation Roulette GUI"));
    }

    @Override
    @ClientOnly
    protected void func_231160_c_() {
        centerX = field_230708_k_ / 2;
        // The wheel centre sits 8 pixels above the middle of the screen and is recomputed each
        // time this method runs.
        centerY = (field_230709_l_ / 2) - 8;
    }

    @Override
    @ClientOnly
    public void func_230430_a_(MatrixStack matrixStack, int i, int i2, float f) {
        drawWheel(matrixStack, i, i2);
        drawLabels(matrixStack);
    }

    @Override
    @ClientOnly
    public boolean func_231044_a_(double d, double d2, int i) {
        // Acts only when the last frame left an index from 0 to 7; otherwise the click goes to the
        // base handler alone. The order is sound, packet with the index, the onSelect hook, an
        // optional chat message, then closing.
        if (-1 < this.selectedIndex && this.selectedIndex < 8 && this.field_230706_i_ != null) {
            this.field_230706_i_.func_147118_V().func_147682_a(SimpleSound.func_184371_a(SoundEvents.field_187909_gi, 1.0f));
            NetworkHandler.CHANNEL.sendToServer(new IndexSelectPacket(this.selectedIndex));

            AnimationRouletteHooks.onSelect();
            if (this.field_230706_i_.field_71439_g != null && ModelConfig.showPlayMessage.get()) {
                this.field_230706_i_.field_71439_g.func_145747_a(new TranslationTextComponent("message.yes_steve_model.model.animation_roulette.play", Integer.valueOf(this.selectedIndex)), Util.field_240973_b_);
            }
            // Passing null closes this screen, so the roulette is gone after one selection.
            this.field_230706_i_.func_147108_a(null);
        }
        return super.func_231044_a_(d, d2, i);
    }

    @Override
    @ClientOnly
    public boolean func_231177_au__() {
        // Returning false keeps the game from pausing while the wheel is open.
        return false;
    }

    private void drawLabels(MatrixStack matrixStack) {
        int r = 8;
        // Starts at π/8, the middle of sector 0 (0 to π/4), and steps by π/4, so label i lands
        // mid-sector i.
        float angle = (float) Math.PI / r;

        for (int i = 0; i < r; ++i) {
            int j = 65;
            String s = String.valueOf(i);
            FontRenderer fontRenderer = this.field_230712_o_;
            int k = (int) ((float) centerX + ((float) j * MathHelper.func_76134_b(angle)));
            // Radius 65 falls inside the 50 to 100 hover band. 9 / 2 is integer division, so the
            // text is raised 4 pixels, not 4.5.
            int l = (int) ((float) centerY + ((float) j * MathHelper.func_76126_a(angle)) - (float) (9 / 2));
            this.field_230712_o_.getClass();
            func_238471_a_(matrixStack, fontRenderer, s, k, l, 15986656);

            angle += ((float) Math.PI * 2) / r;
        }
    }

    private void drawWheel(MatrixStack matrixStack, int i, int j) {
        RenderSystem.disableTexture();
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.color4f(1.0F, 1.0F, 1.0F, 1.0F);

        Tessellator tessellator = Tessellator.func_178181_a();
        BufferBuilder bufferBuilder = tessellator.func_178180_c();
        bufferBuilder.func_181668_a(7, DefaultVertexFormats.field_181706_f);

        Matrix4f matrix4f = matrixStack.func_227866_c_().func_227870_a_();

        int r = 8;
        // atan2 gives -π to π, and negative values are shifted by 2π so the angle lies in 0 to 2π,
        // matching the sector bounds. Example: a mouse 60 right and 30 below the centre gives an
        // angle of about 0.464 and a distance of about 67.1. That is inside sector 0 (about 0.035
        // to 0.750), so sector 0 is highlighted and selectedIndex becomes 0.
        float angle = (float) MathHelper.func_181159_b(j - centerY, i - centerX);
        if (angle < 0) {
            angle = 2 * (float) Math.PI + angle;
        }
        float distance = MathHelper.func_76129_c(
                MathHelper.func_233022_k_(j - centerY) +
                        MathHelper.func_233022_k_(i - centerX));

        boolean has_selected_color = false;

        for (int k = 0; k < r; ++k) {
            // Each sector is trimmed by 2 degrees at both ends, leaving a 4-degree gap. A mouse
            // exactly on the +x axis (angle 0) is below sector 0's start and selects nothing.
            float l = 2 * (float) Math.PI / (float) r * (float) k + ((float) Math.PI / (float) 180) * 2.0f;
            float m = 2 * (float) Math.PI / (float) r * (float) (k + 1) - ((float) Math.PI / (float) 180) * 2.0f;
            // Hovering needs a radius strictly between 50 and 100, even though sectors are drawn
            // from 25 to 105, so the inner and outer rims highlight nothing.
            if (l < angle && angle < m && 50 < distance && distance < 100) {
                this.drawSector(bufferBuilder, matrix4f, 25.0f, 105.0f, l, m, 0xF0FFB100);
                has_selected_color = true;
                this.selectedIndex = k;
                continue;
            }
            this.drawSector(bufferBuilder, matrix4f, 25.0f, 105.0f, l, m, 0x90000000);
        }

        // Clears a stale index when the mouse is outside every sector, so a later click does
        // nothing.
        if (!has_selected_color) {
            this.selectedIndex = -1;
        }
        tessellator.func_78381_a();
        RenderSystem.disableBlend();
        RenderSystem.enableTexture();
    }

    private void drawSector(BufferBuilder bufferBuilder, Matrix4f matrix4f, float f, float g, float h, float f2, int i) {
        // The top byte is passed to the vertex colour last and the low three bytes first. For
        // example, 0x90000000 yields 0, 0, 0, then 144/255 ≈ 0.565.
        float r = (float) (i >> 24 & 0xFF) / 255.0f;
        float g2 = (float) (i >> 16 & 0xFF) / 255.0f;
        float b = (float) (i >> 8 & 0xFF) / 255.0f;
        float a = (float) (i & 0xFF) / 255.0f;

        // Each sector gets four vertices: outer edge at the start angle, inner at the start, inner
        // at the end, outer at the end. f is the inner radius and g the outer.
        bufferBuilder.func_227888_a_(matrix4f, centerX + g * MathHelper.func_76134_b(h), centerY + g * MathHelper.func_76126_a(h), func_230927_p_())
                .func_227885_a_(g2, b, a, r)
                .func_181675_d();
        bufferBuilder.func_227888_a_(matrix4f, centerX + f * MathHelper.func_76134_b(h), centerY + f * MathHelper.func_76126_a(h), func_230927_p_())
                .func_227885_a_(g2, b, a, r)
                .func_181675_d();
        bufferBuilder.func_227888_a_(matrix4f, centerX + f * MathHelper.func_76134_b(f2), centerY + f * MathHelper.func_76126_a(f2), func_230927_p_())
                .func_227885_a_(g2, b, a, r)
                .func_181675_d();
        bufferBuilder.func_227888_a_(matrix4f, centerX + g * MathHelper.func_76134_b(f2), centerY + g * MathHelper.func_76126_a(f2), func_230927_p_())
                .func_227885_a_(g2, b, a, r)
                .func_181675_d();
    }
}
