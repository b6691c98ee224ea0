/*
 * Draws a ring of up to eight sectors around the screen centre and turns a click on one into an
 * animation request. With a list, renderSectors and renderLabels show the current page of eight
 * entries, scrolling moves between pages, and a click either sends the chosen absolute index to
 * the server or plays the entry by name on the local player. Without a list, drawWheel and
 * drawSliceLabels always show slices 0 to 7, and a click sends the slice number in an ExtraPacket.
 * The drawing methods record the sector under the mouse, and the click handler acts on whatever
 * the last frame recorded.
 */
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
import net.minecraft.client.gui.Font;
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
 * animation and closes the screen. The Forge 1.19 form (006, built without a list): a wheel of 8
 * slices drawn through the pose stack, whose pick the server plays as an extra animation.
 */
public class AnimationRouletteScreen extends Screen {

    /**
     * Static, so the page survives closing and reopening the screen and is shared by every
     * instance; m_7856_ resets it to 0 once the list no longer reaches that page.
     */
    private static int page;

    /**
     * Null selects the listless mode; every overridden handler tests it first and takes a separate
     * path.
     */
    private final StringList<String,String> animations;

    /**
     * Set in m_7856_ to half the width, and centerY to half the height less 8 pixels; all sector,
     * label and hit-test geometry is relative to this point.
     */
    private int centerX;

    private int centerY;

    /**
     * Absolute list index (slot plus page times 8) of the hovered sector. renderSectors rewrites
     * it on every call and sets it to -1 when no sector is hovered; m_6375_ reads it.
     */
    private int selectedIndex = -1;

    /**
     * The Forge 1.19 form's slice under the mouse: found while drawing and used by the next click.
     */
    private int hoveredIndex = -1;

    /**
     * Builds the listless form: animations stays null, so paging, the centre counter and the list
     * lookups are never used.
     */
    public AnimationRouletteScreen() {
        super(Component.m_237113_("Animation Roulette GUI"));
        this.animations = null;
    }

    /**
     * Builds the paged form; the list supplies both the label text (get) and the name played
     * locally (getName) for an index.
     */
    public AnimationRouletteScreen(StringList<String, String> extraAnimation) {
        super(Component.m_237113_("Animation Roulette GUI"));
        this.animations = extraAnimation;
    }

    /**
     * Recomputes the centre from the current size before any page checks, so the listless form
     * still gets a centre even though it returns early.
     */
    @Override
    protected void m_7856_() {
        this.centerX = this.f_96543_ / 2;
        this.centerY = this.f_96544_ / 2 - 8;
        // The Forge 1.19 form has no list, nor pages.
        if (this.animations == null) {
            return;
        }
        // A page is kept only if it holds at least one entry. With 12 entries, page 1 needs 9 and
        // stays; page 2 needs 17 and falls back to 0.
        if (this.animations.size() < (page * 8 + 1)) {
            page = 0;
        }
        // An index left over from a longer list is pulled back to 0; renderSectors overwrites it
        // on the next frame.
        if (this.animations.size() <= this.selectedIndex) {
            this.selectedIndex = 0;
        }
    }

    /**
     * Draws the sectors first, then the labels over them, then a dark box and the page counter at
     * the centre on top, so the counter is never covered.
     */
    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // The Forge 1.19 form draws through the pose stack (m_6305_).
        if (this.animations == null) {
            super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
            return;
        }
        this.renderSectors(guiGraphics.m_280168_(), mouseX, mouseY);
        this.renderLabels(guiGraphics);
        guiGraphics.m_280046_(this.centerX - 15, this.centerY - 10, this.centerX + 15, this.centerY + 10, 0, -822083584);
        // The page count is (size - 1) / 8 + 1: 8 entries give 1/1 and 9 give 1/2. An empty list
        // still shows 1/1, because -1 / 8 truncates to 0.
        guiGraphics.m_280137_(this.f_96547_, String.format("%d/%d", page + 1, (this.animations.size() - 1) / 8 + 1), this.centerX, this.centerY - 4, ChatFormatting.AQUA.m_126665_());
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        if (this.animations == null) {
            return super.m_6050_(mouseX, mouseY, delta);
        }
        // Scrolling up moves forward only while entries lie beyond this page. With 16 entries page
        // 1 stays (16 > 16 fails); with 17 it moves to page 2. The event is consumed even when the
        // page does not change.
        if (delta > 0.0) {
            if (this.animations.size() > (page * 8 + 8)) {
                ++page;
            }
            return true;
        }
        // Scrolling down stops at page 0; a zero delta is left unconsumed.
        if (delta < 0.0) {
            page = Math.max(0, page - 1);
            return true;
        }
        return false;
    }

    /**
     * Acts on the sector stored by the last drawn frame, for any mouse button, and afterwards
     * still passes the click on to the parent screen.
     */
    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        if (this.animations == null) {
            // hoveredIndex is 0 to 7 when drawWheel found a slice and -1 otherwise, so a click in
            // the gaps, in the centre or outside the ring does nothing.
            if (-1 < this.hoveredIndex && this.hoveredIndex < 8 && this.f_96541_ != null) {
                this.f_96541_.m_91106_()
                        .m_120367_(SimpleSoundInstance.m_119752_(SoundEvents.f_12490_, 1.0F));
                // The raw slice number is sent to the server; no list entry is involved in this
                // form.
                ClientSetupTasks.CHANNEL.sendToServer(new ExtraPacket(this.hoveredIndex));
                AnimationRouletteHooks.onSelect();
                // The chat message needs both a player and the SHOW_ROULETTE_MESSAGE option, and
                // it shows the slice number.
                if (this.f_96541_.f_91074_ != null && ClientConfig.SHOW_ROULETTE_MESSAGE.get()) {
                    this.f_96541_.f_91074_.m_213846_(Component.m_237110_("message.yes_steve_model.model.animation_roulette.play",
                            new Object[]{this.hoveredIndex}));
                }
                // Passing null closes the screen once the request has been sent.
                this.f_96541_.m_91152_((Screen) null);
            }
            return super.m_6375_(mouseX, mouseY, button);
        }
        // The upper bound guards against an index recorded before the list shrank.
        if (-1 < this.selectedIndex && this.selectedIndex < this.animations.size() && this.f_96541_ != null) {
            this.f_96541_.m_91106_().m_120367_(SimpleSoundInstance.m_263171_(SoundEvents.f_12490_, 1.0f));
            // With a server link, the absolute index goes out in a packet. Otherwise the entry's
            // name is played through the player's AnimationCapability, and nothing happens if the
            // capability is absent.
            if (ModelSyncTracker.isServerConnected()) {
                ModelSyncTracker.send(new AnimationSelectPacket(this.selectedIndex));
            } else if (Minecraft.m_91087_().f_91074_ != null) {
                Minecraft.m_91087_().f_91074_.getCapability(AnimationCapability.CAPABILITY).ifPresent(firstPersonModelCache -> {
                    firstPersonModelCache.play(this.animations.getName(this.selectedIndex));
                });
            }
            // Unlike the listless branch, this message shows the entry's name and is gated by
            // ClientConfig2.showPlayMessage.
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

    /**
     * Places each label at radius 65 on the bisector of its sector: the first at pi/8 (22.5
     * degrees), then every pi/4, matching the sector spans in renderSectors.
     */
    private void renderLabels(GuiGraphics guiGraphics) {
        MutableComponent mutableComponent;
        int count = 8;
        // start in the middle of the first sector
        float angle = 3.1415927f / (float) count;
        // Loops over this page's entries only: with 11 entries on page 1, min(8, 11 - 8) gives 3
        // labels.
        for (int i = 0; i < Math.min(8, this.animations.size() - page * 8); ++i) {
            int radius = 65;
            int index = i + page * 8;
            // A blank entry falls back to its absolute index as the label. Names sit 8 pixels
            // above the bisector point and key hints 4 pixels below it.
            if (StringUtils.isNoneBlank(this.animations.get(index))) {
                guiGraphics.m_280653_(this.f_96547_, Component.m_237113_(this.animations.get(index)), (int) ((float) this.centerX + (float) radius * Mth.m_14089_(angle)), (int) ((float) this.centerY + (float) radius * Mth.m_14031_(angle) - (float) (this.f_96547_.f_92712_ / 2) - 8.0f), 0xF3EFE0);
            } else {
                guiGraphics.m_280137_(this.f_96547_, String.valueOf(index), (int) ((float) this.centerX + (float) radius * Mth.m_14089_(angle)), (int) ((float) this.centerY + (float) radius * Mth.m_14031_(angle) - (float) (this.f_96547_.f_92712_ / 2) - 8.0f), 0xF3EFE0);
            }
            // Key hints appear only on page 0, so the keyMap lookup index stays within 0–7.
            if (page == 0) {
                mutableComponent = Component.m_237113_("[ ").m_130940_(ChatFormatting.YELLOW);
                // A mapping whose key equals InputConstants.f_84822_ shows the translated none
                // text; any other mapping shows its key's own name, between [ and ] brackets.
                KeyMapping keyMapping = ExtraAnimationKeys.keyMap.get(index);
                if (keyMapping.getKey() == InputConstants.f_84822_) {
                    mutableComponent.m_7220_(Component.m_237115_("key.yes_steve_model.extra_animation.none"));
                } else {
                    mutableComponent.m_7220_(keyMapping.m_90863_());
                }
                mutableComponent.m_130946_(" ]");
                guiGraphics.m_280653_(this.f_96547_, mutableComponent, (int) ((float) this.centerX + (float) radius * Mth.m_14089_(angle)), (int) ((float) this.centerY + (float) radius * Mth.m_14031_(angle) - (float) (this.f_96547_.f_92712_ / 2) + 4.0f), 0xF3EFE0);
            }
            // Advances by one full sector width, 2*pi/8.
            angle += 6.2831855f / (float) count;
        }
    }

    /**
     * Hit-tests the mouse in polar form around the centre, draws one quad per entry on this page,
     * and stores the hovered entry in selectedIndex.
     */
    private void renderSectors(PoseStack poseStack, int mouseX, int mouseY) {
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.setShader(GameRenderer::m_172811_);
        Tesselator tesselator = Tesselator.m_85913_();
        BufferBuilder bufferBuilder = tesselator.m_85915_();
        bufferBuilder.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85815_);
        Matrix4f matrix4f = poseStack.m_85850_().m_252922_();
        int count = 8;
        // atan2 returns -pi to pi, so negative angles get 2*pi added. They then compare against
        // sector spans running from 0 to 2*pi, measured clockwise on screen because y grows
        // downward.
        float mouseAngle = (float) Mth.m_14136_(mouseY - this.centerY, mouseX - this.centerX);
        if (mouseAngle < 0.0f) {
            mouseAngle = 6.2831855f + mouseAngle;
        }
        float distance = Mth.m_14116_(Mth.m_144944_(mouseY - this.centerY) + Mth.m_144944_(mouseX - this.centerX));
        boolean hovered = false;
        // Sector i spans i*pi/4 + 2 degrees to (i+1)*pi/4 - 2 degrees. For a mouse at (+60, +30)
        // from the centre, the angle 0.464 rad lies in sector 0 (0.035 to 0.750) and the distance
        // 67.1 lies in 50 to 100, so that sector lights up.
        for (int i = 0; i < Math.min(8, this.animations.size() - page * 8); ++i) {
            float gap = (float) Math.toRadians(2.0);
            float start = 6.2831855f / (float) count * (float) i + gap;
            float end = 6.2831855f / (float) count * (float) (i + 1) - gap;
            // Hovering needs the mouse strictly between 50 and 100 pixels out, a narrower band
            // than the drawn ring of 25 to 105. It must also be strictly inside the span, so the
            // 2-degree gaps select nothing.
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
        // Clearing to -1 means a click with nothing under the mouse does nothing.
        if (!hovered) {
            this.selectedIndex = -1;
        }
        // Submits all quads queued since m_166779_ as one batch before blending is turned off.
        tesselator.m_85914_();
        RenderSystem.disableBlend();
    }

    /**
     * Unpacks an ARGB int into 0..1 floats: -1879048192 is 0x90000000, which is black at alpha
     * 144/255, about 0.56. The four vertices (outer-start, inner-start, inner-end, outer-end) make
     * one quad with straight edges, so each sector is a trapezoid rather than a curved band.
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

    /**
     * Entry point of the pose-stack drawing path; it draws the fixed eight-slice wheel and its
     * labels without consulting animations.
     */
    @Override
    public void m_6305_(final PoseStack poseStack, final int mouseX, final int mouseY, final float partialTicks) {
        drawWheel(poseStack, mouseX, mouseY);
        drawSliceLabels(poseStack);
    }

    /**
     * Labels are always the numbers 0 to 7, placed on the same radius-65 bisectors that
     * renderLabels uses.
     */
    private void drawSliceLabels(PoseStack poseStack) {
        int sliceCount = 8;
        // start in the middle of the first slice
        float sliceAngle = 3.1415927F / (float) sliceCount;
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

    /**
     * Uses the same hit test as renderSectors, but always draws all eight slices and stores the
     * slice number 0 to 7 rather than a list index.
     */
    private void drawWheel(PoseStack poseStack, int mouseX, int mouseY) {
        RenderSystem.m_69472_();
        RenderSystem.m_69478_();
        RenderSystem.m_69453_();
        RenderSystem.m_157427_(GameRenderer::m_172811_);
        Tesselator tesselator = Tesselator.m_85913_();
        BufferBuilder bufferBuilder = tesselator.m_85915_();
        bufferBuilder.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85815_);
        com.mojang.math.Matrix4f matrix4f = poseStack.m_85850_()
                .m_85861_();
        int sliceCount = 8;
        float mouseAngle = (float) Mth.m_14136_(mouseY - this.centerY, mouseX - this.centerX);
        if (mouseAngle < 0.0F) {
            mouseAngle = 6.2831855F + mouseAngle;
        }
        float mouseDistance = Mth.m_14116_(Mth.m_144944_(mouseY - this.centerY) + Mth.m_144944_(mouseX - this.centerX));
        boolean isOverSlice = false;
        for (int i = 0; i < sliceCount; ++i) {
            // small gap between neighbouring slices
            float sliceAngleRange = 0.034906585F;
            // 0.034906585 rad is 2 degrees, the same gap renderSectors gets from
            // Math.toRadians(2.0).
            float startAngle = 6.2831855F / (float) sliceCount * (float) i + sliceAngleRange;
            float endAngle = 6.2831855F / (float) sliceCount * (float) (i + 1) - sliceAngleRange;
            // a slice counts as hovered only inside the ring between radius 50 and 100
            if (startAngle < mouseAngle && mouseAngle < endAngle && 50.0F < mouseDistance && mouseDistance < 100.0F) {
                this.addSectorQuad(bufferBuilder, matrix4f, 25.0F, 105.0F, startAngle, endAngle, -251678464);
                isOverSlice = true;
                this.hoveredIndex = i;
            } else {
                this.addSectorQuad(bufferBuilder, matrix4f, 25.0F, 105.0F, startAngle, endAngle, -1879048192);
            }
        }
        // hoveredIndex falls back to -1, so m_6375_ ignores clicks outside every slice.
        if (!isOverSlice) {
            this.hoveredIndex = -1;
        }
        tesselator.m_85914_();
        RenderSystem.m_69461_();
        RenderSystem.m_69493_();
    }

    /**
     * Builds the same four-vertex quad as addSector, but with com.mojang.math.Matrix4f and
     * m_85982_, and with z taken from m_93252_ instead of 0.
     */
    private void addSectorQuad(BufferBuilder bufferBuilder, com.mojang.math.Matrix4f matrix4f, float innerRadius, float outerRadius,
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
