package com.obretra.bradetix;

import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;

import net.minecraft.ChatFormatting;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;

import org.apache.commons.lang3.StringUtils;
import org.joml.Matrix4f;

/**
 * Radial menu that shows up to 8 animations per page as ring sectors; clicking a sector plays that
 * animation and closes the screen.
 */
public class AnimationRouletteScreen extends Screen {

    /**
     * Static, so the page survives closing and reopening the screen; line 48 pulls it back to 0 if
     * the list has since shrunk.
     */
    private static int page;

    private final StringList<String,String> animations;

    private int centerX;

    private int centerY;

    /**
     * -1 means no sector is under the mouse. renderSectors rewrites it on every frame, and a click
     * only acts when it lies in [0, size).
     */
    private int selectedIndex = -1;

    public AnimationRouletteScreen(StringList<String, String> extraAnimation) {
        super(Component.m_237113_("Animation Roulette GUI"));
        this.animations = extraAnimation;
    }

    @Override
    protected void m_7856_() {
        this.centerX = this.f_96543_ / 2;
        this.centerY = this.f_96544_ / 2 - 8;
        // Resets when the saved page starts past the list end, e.g. 9 entries on page 2: 9 < 17,
        // so back to page 0.
        if (this.animations.size() < (page * 8 + 1)) {
            page = 0;
        }
        if (this.animations.size() <= this.selectedIndex) {
            this.selectedIndex = 0;
        }
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // Sectors are drawn first, so the labels and the centre page box end up on top of them.
        this.renderSectors(guiGraphics.m_280168_(), mouseX, mouseY);
        this.renderLabels(guiGraphics);
        guiGraphics.m_280046_(this.centerX - 15, this.centerY - 10, this.centerX + 15, this.centerY + 10, 0, -822083584);
        // Page count is (size-1)/8+1: 8 entries give 1 and 9 give 2. An empty list also shows 1/1,
        // because -1/8 truncates to 0.
        guiGraphics.m_280137_(this.f_96547_, String.format("%d/%d", page + 1, (this.animations.size() - 1) / 8 + 1), this.centerX, this.centerY - 4, ChatFormatting.AQUA.m_126665_());
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        if (delta > 0.0) {
            // Moves forward only while a later page has entries (size > page*8+8). The scroll
            // counts as handled even when the page does not change.
            if (this.animations.size() > (page * 8 + 8)) {
                ++page;
            }
            return true;
        }
        if (delta < 0.0) {
            page = Math.max(0, page - 1);
            return true;
        }
        return false;
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // Uses the hover result from the last drawn frame, not the click position.
        if (-1 < this.selectedIndex && this.selectedIndex < this.animations.size() && this.f_96541_ != null) {
            this.f_96541_.m_91106_().m_120367_(SimpleSoundInstance.m_263171_(SoundEvents.f_12490_, 1.0f));
            // With a server connection only the index is sent. Offline, the name is played
            // directly through the local player's capability.
            if (ModelSyncTracker.isServerConnected()) {
                ModelSyncTracker.send(new AnimationSelectPacket(this.selectedIndex));
            } else if (Minecraft.m_91087_().f_91074_ != null) {
                Minecraft.m_91087_().f_91074_.getCapability(AnimationCapability.CAPABILITY).ifPresent(firstPersonModelCache -> {
                    firstPersonModelCache.play(this.animations.getName(this.selectedIndex));
                });
            }
            if (this.f_96541_.f_91074_ != null && ClientConfig2.showPlayMessage.get()) {
                this.f_96541_.f_91074_.m_213846_(Component.m_237110_("message.yes_steve_model.model.animation_roulette.play", new Object[]{this.animations.getName(this.selectedIndex)}));
            }
            this.f_96541_.m_91152_(null);
        }
        return super.m_6375_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_7043_() {
        return false;
    }

    private void renderLabels(GuiGraphics guiGraphics) {
        MutableComponent mutableComponent;
        int count = 8;
        // start in the middle of the first sector
        float angle = 3.1415927f / (float) count;
        // Slots on this page: min(8, size - page*8), e.g. 11 entries on page 1 give 3.
        for (int i = 0; i < Math.min(8, this.animations.size() - page * 8); ++i) {
            int radius = 65;
            int index = i + page * 8;
            // An entry with a blank name is labelled with its list index instead.
            if (StringUtils.isNoneBlank(this.animations.get(index))) {
                guiGraphics.m_280653_(this.f_96547_, Component.m_237113_(this.animations.get(index)), (int) ((float) this.centerX + (float) radius * Mth.m_14089_(angle)), (int) ((float) this.centerY + (float) radius * Mth.m_14031_(angle) - (float) (this.f_96547_.f_92712_ / 2) - 8.0f), 0xF3EFE0);
            } else {
                guiGraphics.m_280137_(this.f_96547_, String.valueOf(index), (int) ((float) this.centerX + (float) radius * Mth.m_14089_(angle)), (int) ((float) this.centerY + (float) radius * Mth.m_14031_(angle) - (float) (this.f_96547_.f_92712_ / 2) - 8.0f), 0xF3EFE0);
            }
            // Key hints appear only on page 0, so the keyMap lookup index stays within 0–7.
            if (page == 0) {
                mutableComponent = Component.m_237113_("[ ").m_130940_(ChatFormatting.YELLOW);
                KeyMapping keyMapping = ExtraAnimationKeys.keyMap.get(index);
                if (keyMapping.getKey() == InputConstants.f_84822_) {
                    mutableComponent.m_7220_(Component.m_237115_("key.yes_steve_model.extra_animation.none"));
                } else {
                    mutableComponent.m_7220_(keyMapping.m_90863_());
                }
                mutableComponent.m_130946_(" ]");
                // The y offset is +4 here against -8 for the name, so the key hint sits 12 px
                // below it.
                guiGraphics.m_280653_(this.f_96547_, mutableComponent, (int) ((float) this.centerX + (float) radius * Mth.m_14089_(angle)), (int) ((float) this.centerY + (float) radius * Mth.m_14031_(angle) - (float) (this.f_96547_.f_92712_ / 2) + 4.0f), 0xF3EFE0);
            }
            angle += 6.2831855f / (float) count;
        }
    }

    private void renderSectors(PoseStack poseStack, int mouseX, int mouseY) {
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.setShader(GameRenderer::m_172811_);
        Tesselator tesselator = Tesselator.m_85913_();
        BufferBuilder bufferBuilder = tesselator.m_85915_();
        bufferBuilder.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85815_);
        Matrix4f matrix4f = poseStack.m_85850_().m_252922_();
        int count = 8;
        // atan2 returns (-π, π]. Negative values are shifted into [0, 2π) so they compare with the
        // sector bounds.
        float mouseAngle = (float) Mth.m_14136_(mouseY - this.centerY, mouseX - this.centerX);
        if (mouseAngle < 0.0f) {
            mouseAngle = 6.2831855f + mouseAngle;
        }
        float distance = Mth.m_14116_(Mth.m_144944_(mouseY - this.centerY) + Mth.m_144944_(mouseX - this.centerX));
        boolean hovered = false;
        for (int i = 0; i < Math.min(8, this.animations.size() - page * 8); ++i) {
            // Each side loses 2°, leaving a 4° gap between neighbours where nothing is selected.
            float gap = (float) Math.toRadians(2.0);
            float start = 6.2831855f / (float) count * (float) i + gap;
            float end = 6.2831855f / (float) count * (float) (i + 1) - gap;
            // Hover counts only between 50 and 100 px from the centre, inside the drawn 25–105 px
            // ring.
            boolean highlighted = start < mouseAngle && mouseAngle < end && 50.0f < distance && distance < 100.0f;
            if (highlighted) {
                hovered = true;
                this.selectedIndex = i + page * 8;
            }
            if (highlighted && i < this.animations.size()) {
                this.addSector(bufferBuilder, matrix4f, 25.0f, 105.0f, start, end, -251678464);
                continue;
            }
            this.addSector(bufferBuilder, matrix4f, 25.0f, 105.0f, start, end, -1879048192);
        }
        // Cleared when no sector is hovered, so a click elsewhere plays nothing.
        if (!hovered) {
            this.selectedIndex = -1;
        }
        // All sector quads are sent in one draw, while blending is still enabled.
        tesselator.m_85914_();
        RenderSystem.disableBlend();
    }

    /**
     * Draws a sector as one quad: outer-start, inner-start, inner-end, outer-end. Its edges are
     * straight chords, not arcs. color is packed ARGB, with alpha in the top byte.
     */
    private void addSector(BufferBuilder bufferBuilder, Matrix4f matrix4f, float innerRadius, float outerRadius, float startAngle, float endAngle, int color) {
        float alpha = (float) (color >> 24 & 0xFF) / 255.0f;
        float red = (float) (color >> 16 & 0xFF) / 255.0f;
        float green = (float) (color >> 8 & 0xFF) / 255.0f;
        float blue = (float) (color & 0xFF) / 255.0f;
        bufferBuilder.m_252986_(matrix4f, (float) this.centerX + outerRadius * Mth.m_14089_(startAngle), (float) this.centerY + outerRadius * Mth.m_14031_(startAngle), 0.0f).m_85950_(red, green, blue, alpha).m_5752_();
        bufferBuilder.m_252986_(matrix4f, (float) this.centerX + innerRadius * Mth.m_14089_(startAngle), (float) this.centerY + innerRadius * Mth.m_14031_(startAngle), 0.0f).m_85950_(red, green, blue, alpha).m_5752_();
        bufferBuilder.m_252986_(matrix4f, (float) this.centerX + innerRadius * Mth.m_14089_(endAngle), (float) this.centerY + innerRadius * Mth.m_14031_(endAngle), 0.0f).m_85950_(red, green, blue, alpha).m_5752_();
        bufferBuilder.m_252986_(matrix4f, (float) this.centerX + outerRadius * Mth.m_14089_(endAngle), (float) this.centerY + outerRadius * Mth.m_14031_(endAngle), 0.0f).m_85950_(red, green, blue, alpha).m_5752_();
    }

}
