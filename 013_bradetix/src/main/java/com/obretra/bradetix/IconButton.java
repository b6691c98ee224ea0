/*
 * Draws a button that shows a 16 by 16 icon taken at the given offsets from a shared 256 by 256
 * sheet, centred on the base button. It can also draw a translated tooltip.
 */
package com.obretra.bradetix;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.client.gui.widget.button.Button;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.TranslationTextComponent;

public class IconButton extends HighlightedButton {
    private static final ResourceLocation ICON_TEXTURE = new ResourceLocation("yes_steve_model", "texture/icon.png");
    private final int iconU;
    private final int iconV;
    /**
     * Null until setTooltip is called, and renderTooltip draws nothing while it is null.
     */
    private ITextComponent tooltip;

    public IconButton(int x, int y, int width, int height, int iconU, int iconV, Button.IPressable action) {
        super(x, y, width, height, StringTextComponent.field_240750_d_, action);
        this.iconU = iconU;
        this.iconV = iconV;
    }

    /**
     * The string is a translation key. Returns this so the call can be chained after the
     * constructor.
     */
    public IconButton setTooltip(String tip) {
        this.tooltip = new TranslationTextComponent(tip);
        return this;
    }

    public void renderTooltip(Screen screen, MatrixStack matrixStack, int x, int y) {
        // The tooltip is drawn only when func_230449_g_ is true and a tooltip has been set.
        if (this.func_230449_g_() && this.tooltip != null) {
            screen.func_238652_a_(matrixStack, this.tooltip, x, y);
        }
    }

    @Override
    public void func_230431_b_(MatrixStack matrixStack, int mouseX, int mouseY, float delta) {
        // The base button is drawn first so the icon lands on top of it.
        super.func_230431_b_(matrixStack, mouseX, mouseY, delta);

        Minecraft.func_71410_x().func_110434_K().func_110577_a(ICON_TEXTURE);

        // White colour leaves the icon pixels untinted, and the alpha follows field_230695_q_.
        RenderSystem.color4f(1.0F, 1.0F, 1.0F, this.field_230695_q_);
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.enableDepthTest();

        // Integer division rounds down. For example, 20 gives (20-16)/2 = 2, and 21 also gives 2.
        // Values under 16 give a negative offset.
        int centeredX = (this.field_230688_j_ - 16) / 2;
        int centeredY = (this.field_230689_k_ - 16) / 2;

        // The source is the 16 by 16 region at (iconU, iconV) of a sheet treated as 256 by 256.
        func_238466_a_(matrixStack, this.field_230690_l_ + centeredX, this.field_230691_m_ + centeredY, 16, 16, this.iconU, this.iconV, 16, 16, 256, 256);
    }
}
