/*
 * Button that draws its own plain look: a filled background over its full bounds, a one-unit frame
 * while func_230449_g_ returns true, and its message centred horizontally. Everything is computed
 * from the widget's position and size fields, so moving or resizing the button moves the drawing
 * with it.
 */
package com.obretra.bradetix;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.widget.button.Button;
import net.minecraft.util.text.ITextComponent;

public class HighlightedButton extends Button {

    public HighlightedButton(int i, int i2, int i3, int i4, ITextComponent iTextComponent, IPressable iPressable) {
        super(i, i2, i3, i4, iTextComponent, iPressable);
    }

    @ClientOnly
    public void func_230431_b_(MatrixStack matrixStack, int i, int i2, float f) {
        FontRenderer fontRenderer = Minecraft.func_71410_x().field_71466_p;
        func_238468_a_(matrixStack, this.field_230690_l_, this.field_230691_m_, this.field_230690_l_ + this.field_230688_j_, this.field_230691_m_ + this.field_230689_k_, -12369342, -12369342);
        // The four rectangles form the frame: a left column, the top row, a right column and the
        // bottom row. With x=10, y=20, width 100 and height 20, the left column spans x 10..11 and
        // y 21..39. The top row spans x 10..110 and y 20..21. The right column spans x 109..110
        // and the bottom row spans y 39..40.
        if (func_230449_g_()) {
            func_238468_a_(matrixStack, this.field_230690_l_, this.field_230691_m_ + 1, this.field_230690_l_ + 1, (this.field_230691_m_ + this.field_230689_k_) - 1, -790560, -790560);
            func_238468_a_(matrixStack, this.field_230690_l_, this.field_230691_m_, this.field_230690_l_ + this.field_230688_j_, this.field_230691_m_ + 1, -790560, -790560);
            func_238468_a_(matrixStack, (this.field_230690_l_ + this.field_230688_j_) - 1, this.field_230691_m_ + 1, this.field_230690_l_ + this.field_230688_j_, (this.field_230691_m_ + this.field_230689_k_) - 1, -790560, -790560);
            func_238468_a_(matrixStack, this.field_230690_l_, (this.field_230691_m_ + this.field_230689_k_) - 1, this.field_230690_l_ + this.field_230688_j_, this.field_230691_m_ + this.field_230689_k_, -790560, -790560);
        }
        // The text is centred on x + width/2, and the y offset is (height - 8) / 2. For example,
        // height 20 gives y + 6.
        func_238472_a_(matrixStack, fontRenderer, func_230458_i_(), this.field_230690_l_ + (this.field_230688_j_ / 2), this.field_230691_m_ + ((this.field_230689_k_ - 8) / 2), 15986656);
    }
}
