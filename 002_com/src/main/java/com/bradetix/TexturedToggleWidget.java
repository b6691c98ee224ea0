/*
 * Toggle button drawn from a 256 by 256 sprite sheet. The source rectangle moves right when
 * selected and down when hovered or focused. setTextureRegion supplies the sheet and offsets, and
 * the texture stays unset until it is called. Selection is stored but never flipped by the widget
 * itself; callers use setSelected.
 */
package com.bradetix;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.resources.Identifier;

import org.jspecify.annotations.NonNull;

public class TexturedToggleWidget extends AbstractWidget {
    protected Identifier texture;
    protected boolean selected;
    protected int u;
    protected int v;
    /**
     * Horizontal distance from the normal sprite to the selected sprite on the sheet.
     */
    protected int selectedOffsetU;
    /**
     * Vertical distance from the normal sprite to the hovered sprite on the sheet.
     */
    protected int hoverOffsetV;

    public TexturedToggleWidget(int x, int y, int width, int height, boolean selected) {
        super(x, y, width, height, CommonComponents.EMPTY);
        this.selected = selected;
    }

    public void setTextureRegion(int u, int v, int selectedOffsetU, int hoverOffsetV, Identifier texture) {
        this.u = u;
        this.v = v;
        this.selectedOffsetU = selectedOffsetU;
        this.hoverOffsetV = hoverOffsetV;
        this.texture = texture;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }

    @Override
    public void updateWidgetNarration(@NonNull NarrationElementOutput output) {
        this.defaultButtonNarrationText(output);
    }

    public void extractWidgetRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        int u = this.u;
        int drawV = this.v;
        // Local copies are shifted so the stored base coordinates stay fixed across frames. For
        // example, u = 0, v = 0 and both offsets 20, while selected and hovered, draws from (20,
        // 20).
        if (selected) {
            u += this.selectedOffsetU;
        }

        if (this.isHoveredOrFocused()) {
            drawV += this.hoverOffsetV;
        }

        // The last two arguments give the sheet size, so u and v are pixel positions in a 256 by
        // 256 texture.
        graphics.blit(RenderPipelines.GUI_TEXTURED, texture, this.getX(), this.getY(), u, drawV, this.getWidth(), this.getHeight(), 256, 256);
    }
}
