/*
 * Fixed-size 115 by 15 widget that draws a filled background and scrolls its message text across
 * it in white. The background height is set separately from the widget height. Narration uses the
 * default button text.
 */
package com.bradetix;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;

public class ScrollingTextWidget extends AbstractWidget implements EmptyMarker {
    /**
     * Height of the background fill, which may be larger or smaller than the 15-pixel widget
     * height.
     */
    private final int bgHeight;

    public ScrollingTextWidget(int x, int y, int bgHeight, Component pMessage) {
        super(x, y, 115, 15, pMessage);
        this.bgHeight = bgHeight;
    }

    @Override
    protected void extractWidgetRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        // Hover is tested against the 15-pixel widget height, not bgHeight. With bgHeight 30, the
        // lower 15 pixels of the background never count as hovered.
        isHovered = mouseX >= getX() &&mouseY >= getY() && mouseX < getX() + width && mouseY < getY() + height;
        // The colour is ARGB with alpha 0xEF, so the fill is slightly translucent.
        graphics.fill(getX(), getY(), getX() + getWidth(), getY() + bgHeight, 0xEF434242);
        // The message is appended to a new empty component before it is recoloured to -1 (opaque
        // white). This leaves the widget's own message unchanged.
        extractScrollingStringOverContents(graphics.textRenderer(GuiGraphicsExtractor.HoveredTextEffects.NONE), Component.empty().append(getMessage()).withColor(-1), 2);
    }

    @Override
    protected void updateWidgetNarration(NarrationElementOutput narrationElementOutput) {
        defaultButtonNarrationText(narrationElementOutput);
    }
}
