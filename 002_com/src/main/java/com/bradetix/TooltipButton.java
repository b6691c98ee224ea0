/*
 * A flat-styled button with a solid grey or blue background, a one-pixel light border while
 * hovered or focused, and scrolling light text. Tooltip lines set through either setTooltip
 * overload appear only when the owning screen calls extractTooltip with the mouse position.
 */
package com.bradetix;

import java.util.Collections;
import java.util.List;
import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * 可提供提示的按钮。
 */
public class TooltipButton extends Button {
    /**
     * When true, the background uses the blue fill instead of grey.
     */
    private boolean highlighted = false;
    /**
     * Null until setTooltip is called; while null, no tooltip is drawn.
     */
    private List<Component> tooltipLines;

    public TooltipButton(int x, int y, int width, int height, Component title, OnPress onPress) {
        super(x, y, width, height, title, onPress, DEFAULT_NARRATION);
    }

    public TooltipButton setTooltip(String key) {
        // Replaces any earlier lines with one translated line and returns this for chaining.
        this.tooltipLines = Collections.singletonList(Component.translatable(key));
        return this;
    }

    public TooltipButton setTooltip(List<Component> texts) {
        this.tooltipLines = texts;
        return this;
    }

    public void extractTooltip(GuiGraphicsExtractor graphics, Screen screen, int x, int y) {
        // Only mouse hover counts here, so keyboard focus alone shows the border but no tooltip.
        if (this.isHovered && tooltipLines != null) {
            graphics.setTooltipForNextFrame(screen.getMinecraft().font, tooltipLines, Optional.empty(), x, y);
        }
    }

    @Override
    public void extractContents(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTicks) {
        Font font = Minecraft.getInstance().font;

        if (highlighted) {
            // Equal start and end colours make the gradient a solid fill.
            graphics.fillGradient(getX(), getY(), getX() + width, getY() + height, 0xFF1E90FF, 0xFF1E90FF);
        } else {
            graphics.fillGradient(getX(), getY(), getX() + width, getY() + height, 0xFF434242, 0xFF434242);
        }

        if (isHoveredOrFocused()) {
            // Left, top, right and bottom strips; the side strips skip the top and bottom rows,
            // which the other two strips cover.
            graphics.fillGradient(getX(), getY() + 1, getX() + 1, getY() + height - 1, 0xFFF3EFE0, 0xFFF3EFE0);
            graphics.fillGradient(getX(), getY(), getX() + width, getY() + 1, 0xFFF3EFE0, 0xFFF3EFE0);
            graphics.fillGradient(getX() + width - 1, getY() + 1, getX() + width, getY() + height - 1, 0xFFF3EFE0, 0xFFF3EFE0);
            graphics.fillGradient(getX(), getY() + height - 1, getX() + width, getY() + height, 0xFFF3EFE0, 0xFFF3EFE0);
        }

        // Text uses a 2-pixel margin and the border colour.
        extractScrollingStringOverContents(graphics.textRendererForWidget(this, GuiGraphicsExtractor.HoveredTextEffects.NONE),
                Component.empty().append(this.getMessage()).withColor(0xF3EFE0), 2);
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }
}
