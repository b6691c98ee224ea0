/*
 * Draws a fixed 115 by 15 widget as a coloured bar barHeight pixels tall, across the widget's
 * width, with its message drawn on top using the client's font. barHeight is separate from the
 * widget height, so the bar can be shorter or taller than the 15-pixel area.
 */
package com.obretra.bradetix;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_6382;

public class TitledWidget extends class_339 implements WidgetBase {
    private final int barHeight;

    public TitledWidget(int x, int y, int barHeight, class_2561 component) {
        super(x, y, 115, 15, component);
        this.barHeight = barHeight;
    }

    protected void method_48579(class_332 graphics, int mouseX, int mouseY, float delta) {
        graphics.method_25294(method_46426(), method_46427(), method_46426() + method_25368(), method_46427() + barHeight, -280804798);
        method_49604(graphics, class_310.method_1551().field_1772, 2, 16777215);
    }

    protected void method_47399(class_6382 output) {
        method_37021(output);
    }
}
