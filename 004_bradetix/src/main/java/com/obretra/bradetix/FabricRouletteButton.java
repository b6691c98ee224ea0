/*
 * A toggle button of fixed height 12 that draws a 128 by 12 region of the roulette texture through
 * its base class and writes its text label on top. Clicking flips the inherited toggled flag and
 * passes the new value to the consumer given at construction.
 */
package com.obretra.bradetix;

import java.util.function.Consumer;

import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;

public class FabricRouletteButton extends TextureToggleButton {

    private static final class_2960 TEXTURE = class_2960.method_60655("yes_steve_model", "texture/roulette.png");

    private final Consumer<Boolean> onToggle;

    private final class_2561 message;

    public FabricRouletteButton(int x, int y, int width, class_2561 message, Consumer<Boolean> onPress) {
        // Height is fixed at 12 to match the texture region, and the button starts untoggled.
        super(x, y, width, 12, false);
        this.message = message;
        this.onToggle = onPress;
        setTextureData(0, 0, 128, 12, TEXTURE);
    }

    public FabricRouletteButton(int x, int y, class_2561 message, Consumer<Boolean> onPress) {
        // Without an explicit width the button is 115 wide.
        this(x, y, 115, message, onPress);
    }

    @Override
    public void method_48579(class_332 graphics, int mouseX, int mouseY, float delta) {
        super.method_48579(graphics, mouseX, mouseY, delta);
        // The label is drawn after the base button so it sits over the texture, offset 14 right
        // and 2 down from the button's corner.
        graphics.method_51439(
                class_310.method_1551().field_1772,
                message,
                method_46426() + 14,
                method_46427() + 2,
                -1,
                false
        );
    }

    public void method_25348(double mouseX, double mouseY) {
        // The flag flips first, so the callback always receives the new state.
        toggled = !toggled;
        onToggle.accept(toggled);
    }
}
