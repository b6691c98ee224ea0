/*
 * Draws a fixed-width text bar whose filled height is chosen by the caller, and narrates it
 * through the base widget. The hover flag is worked out by hand on each render, before the fill
 * and text are drawn.
 */
package com.obretra.bradetix;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_6382;

public class TextBarWidget extends class_339 implements WidgetBase {
    /**
     * The fill uses this height, while the base widget always gets 15, so hover and drawn area can
     * differ.
     */
    private final int height;

    public TextBarWidget(int x, int y, int barHeight, class_2561 message) {
        super(x, y, 115, 15, message);
        height = barHeight;
    }

    protected void method_48579(class_332 drawContext, int mouseX, int mouseY, float partialTick) {
        // Half-open bounds: a widget at x 10 with width 115 counts mouseX 10 to 124 as hovering.
        this.field_22762 = mouseX >= this.method_46426() && mouseY >= this.method_46427() && mouseX < this.method_46426() + this.field_22758 && mouseY < this.method_46427() + this.field_22759;
        drawContext.method_25294(this.method_46426(), this.method_46427(), this.method_46426() + this.method_25368(), this.method_46427() + this.height, -280804798);
        method_49604(drawContext, class_310.method_1551().field_1772, 2, 16777215);
    }

    protected void method_47399(class_6382 textNarrationBuilder) {
        // Narration is passed straight to the base widget's default.
        method_37021(textNarrationBuilder);
    }
}
