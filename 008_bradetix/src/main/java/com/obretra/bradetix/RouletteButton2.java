/*
 * A toggle button drawn from the roulette texture with a text label beside it; each click flips
 * its toggled state and hands the new value to a callback.
 */
package com.obretra.bradetix;

import java.util.function.Consumer;

import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;

public class RouletteButton2 extends TextureToggleButton implements WidgetBase {

    private static final class_2960 TEXTURE = new class_2960("yes_steve_model", "texture/roulette.png");

    private final Consumer<Boolean> onToggle;

    private final class_2561 label;

    public RouletteButton2(int x, int y, int width, class_2561 label, Consumer<Boolean> onToggle) {
        // The height is fixed at 12, the same as the texture region set below.
        super(x, y, width, 12, false);
        this.label = label;
        this.onToggle = onToggle;
        // Draws the texture region starting at (0, 0), 128 wide and 12 high.
        setTextureData(0, 0, 128, 12, TEXTURE);
    }

    public RouletteButton2(int x, int y, class_2561 label, Consumer<Boolean> onToggle) {
        // A button built without a width gets 115.
        this(x, y, 115, label, onToggle);
    }

    @Override
    public void method_48579(class_332 guiGraphics, int mouseX, int mouseY, float partialTicks) {
        super.method_48579(guiGraphics, mouseX, mouseY, partialTicks);
        // The label sits 14 pixels right of and 2 pixels below the button's corner, leaving space
        // for the texture on its left.
        guiGraphics.method_51439(class_310.method_1551().field_1772, label, method_46426() + 14, method_46427() + 2, -1, false);
    }

    /**
     * Each click flips toggled and reports the new value to onToggle.
     */
    public void method_25348(double x, double y) {
        this.toggled = !toggled;
        this.onToggle.accept(this.toggled);
    }
}
