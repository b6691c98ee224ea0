/*
 * Draws a clickable tile for one model pack: a flat background, the pack's preview icon or a
 * default icon when none is loaded, its localized name centered near the bottom on up to two
 * lines, and a one-pixel outline while hovered or focused. The pack's localized description is
 * shown as a tooltip by a separate method, which renderWidget does not call itself.
 */
package com.obretra.bradetix;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.Collections;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.texture.AbstractTexture;
import net.minecraft.client.renderer.texture.MissingTextureAtlasSprite;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;

import org.apache.commons.lang3.StringUtils;

/**
 * 包选择按钮类，用于UI中显示可选择的模型包
 */
public class PackSelectButton extends Button {
    // 默认图标资源位置
    private final static ResourceLocation DEFAULT_ICON = ResourceLocation.fromNamespaceAndPath("yes_steve_model", "texture/default_pack_icon.png");

    private final ModelInfo4 pack;

    /**
     * 构造函数
     * @param x 按钮x坐标
     * @param y 按钮y坐标
     * @param width 按钮宽度
     * @param height 按钮高度
     * @param pack 关联的模型信息
     * @param onPress 点击事件处理器
     */
    public PackSelectButton(int x, int y, int width, int height, ModelInfo4 pack, Button.OnPress onPress) {
        // The label is the localized name, falling back to the pack's own name.
        super(x, y, width, height, Component.literal(TextLookupHelper.getLocalized(pack, "name", pack.getName())), onPress, DEFAULT_NARRATION);
        this.pack = pack;
    }

    /**
     * 渲染按钮
     */
    @Override
    public void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
        Minecraft minecraft = Minecraft.getInstance();
        Font font = minecraft.font;
        // 填充背景色
        graphics.fillGradient(getX(), getY(), getX() + width, getY() + height, -6598176, -6598176);
        // 获取模型包预览图，没有则使用默认图标
        ResourceLocation previewTexture = ModelPaths.getIconLocation(pack.getId());
        // Passing the missing texture as the default makes an unloaded preview come back as that
        // same object, which the identity check below relies on.
        AbstractTexture texture = minecraft.getTextureManager().getTexture(previewTexture, MissingTextureAtlasSprite.getTexture());
        // Blending lets transparent pixels in the icon show the background beneath.
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        // 根据纹理是否存在选择渲染的图标
        if (texture == MissingTextureAtlasSprite.getTexture()) {
            // Texture size equal to the button size stretches the whole image across the tile.
            graphics.blit(DEFAULT_ICON, getX(), getY(), 0.0f, 0.0f, width, height, width, height);
        } else {
            graphics.blit(previewTexture, getX(), getY(), 0.0f, 0.0f, width, height, width, height);
        }
        RenderSystem.disableBlend();
        // 渲染包名（自动换行）
        List<FormattedCharSequence> lines = font.split(getMessage(), 45);
        if (lines.size() > 1) {
            drawCenteredSequence(graphics, font, lines.get(0), getX() + width / 2, getY() + height - 19, 5592405);
            drawCenteredSequence(graphics, font, lines.get(1), getX() + width / 2, getY() + height - 10, 5592405);
        } else {
            drawCenteredComponent(graphics, font, getMessage(), getX() + width / 2, getY() + height - 15, 5592405);
        }
        // 悬停高亮处理
        if (isHoveredOrFocused()) {
            int highlightColor = -1982745;
            // Four one-pixel strips form the outline: left, top, right, bottom. The side strips
            // skip the top and bottom rows, so corners come from the horizontal strips only.
            graphics.fillGradient(getX(), getY() + 1, getX() + 1, getY() + height - 1, highlightColor, highlightColor);
            graphics.fillGradient(getX(), getY(), getX() + width, getY() + 1, highlightColor, highlightColor);
            graphics.fillGradient(getX() + width - 1, getY() + 1, getX() + width, getY() + height - 1, highlightColor, highlightColor);
            graphics.fillGradient(getX(), getY() + height - 1, getX() + width, getY() + height, highlightColor, highlightColor);
        }
    }

    /**
     * 渲染描述提示框
     */
    public void renderDescriptionTooltip(GuiGraphics graphics, Screen screen, int mouseX, int mouseY) {
        String description = TextLookupHelper.getLocalized(pack, "description", pack.getDescription());
        // A blank or whitespace-only description shows no tooltip.
        if (StringUtils.isBlank(description)) {
            return;
        }
        List<Component> tooltip = Collections.singletonList(Component.literal(description));
        // Uses isHovered, so keyboard focus alone does not show the tooltip.
        if (isHovered()) {
            graphics.pose().pushPose();
            // Pushing the tooltip far forward on z keeps it drawn above the other widgets; popPose
            // restores the matrix.
            graphics.pose().translate(0.0f, 0.0f, 4000.0f);
            graphics.renderComponentTooltip(screen.getMinecraft().font, tooltip, mouseX, mouseY);
            graphics.pose().popPose();
        }
    }

    /**
     * 居中绘制文本组件
     */
    private static void drawCenteredComponent(GuiGraphics graphics, Font font, Component text, int centerX, int y, int color) {
        // Left edge is centerX minus half the text width; for centerX 50 and width 30 text starts
        // at x 35.
        graphics.drawString(font, text, centerX - font.width(text) / 2, y, color, false);
    }

    /**
     * 居中绘制字符序列
     */
    private static void drawCenteredSequence(GuiGraphics graphics, Font font, FormattedCharSequence text, int centerX, int y, int color) {
        graphics.drawString(font, text, centerX - font.width(text) / 2, y, color, false);
    }
}
