/*
 * Draws a toggle button from a texture sheet. The source region shifts right when the button is
 * toggled and down when it is hovered or focused. The texture field stays null until
 * setTextureRegion is called.
 */
package com.obretra.bradetix;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.resources.ResourceLocation;

public class TexturedToggleButton extends AbstractWidget {
    protected ResourceLocation texture;
    protected boolean toggled;
    protected int textureU;
    protected int textureV;
    protected int toggledOffsetU;
    protected int hoverOffsetV;

    public TexturedToggleButton(int x, int y, int width, int height, boolean toggled) {
        super(x, y, width, height, CommonComponents.EMPTY);
        this.toggled = toggled;
    }

    /**
     * u2 and v2 are offsets added to the base u and v, not absolute coordinates.
     */
    public void setTextureRegion(int u, int v, int u2, int v2, ResourceLocation texture) {
        this.textureU = u;
        this.textureV = v;
        this.toggledOffsetU = u2;
        this.hoverOffsetV = v2;
        this.texture = texture;
    }

    public void setToggled(boolean toggled) {
        this.toggled = toggled;
    }

    public boolean isToggled() {
        return this.toggled;
    }

    @Override
    public void updateWidgetNarration(NarrationElementOutput narrationElementOutput) {
        defaultButtonNarrationText(narrationElementOutput);
    }

    @Override
    public void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
        // Depth testing is off only for the blit and is turned back on afterwards.
        RenderSystem.disableDepthTest();
        int i = this.textureU;
        int i2 = this.textureV;
        // For example, base (0, 0) with offsets 20 and 20 samples from (20, 20) when toggled and
        // hovered, and from (0, 0) when neither.
        if (this.toggled) {
            i += this.toggledOffsetU;
        }
        if (isHoveredOrFocused()) {
            i2 += this.hoverOffsetV;
        }
        graphics.blit(this.texture, getX(), getY(), i, i2, this.width, this.height);
        RenderSystem.enableDepthTest();
    }
}
