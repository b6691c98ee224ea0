/*
 * A 100×20 config button whose own handler does nothing. It shows the configured loading-state
 * screen position by its enum name and draws a translated label beside it. Each call to
 * method_25306 moves that position one step around the screen edges.
 */
package com.obretra.bradetix;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4185;

public class HudPositionButton extends class_4185 {
    public HudPositionButton(int x, int y) {
        super(x, y, 100, 20, class_2561.method_43473(), button -> {
        }, field_40754);
    }

    @Override
    protected void method_48579(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
        // The label is drawn after the button itself, 105 pixels right of its left edge (5 past
        // its 100-pixel width) and 6 down, in white without shadow.
        super.method_48579(guiGraphics, mouseX, mouseY, partialTick);
        class_310 minecraft = class_310.method_1551();
        guiGraphics.method_51439(minecraft.field_1772, class_2561.method_43471("gui.yes_steve_model.config.loading_state_position"), method_46426() + 105, method_46427() + 6, 0xFFFFFF, false);
    }

    @Override
    public class_2561 method_25369() {
        // Built from ConfigOptions on every call, so the text follows the stored value instead of
        // a cached message.
        return class_2561.method_43470(ConfigOptions.position.get().name());
    }

    public void method_25306() {
        ConfigOptions.ScreenPosition position;
        ConfigOptions.ScreenPosition currentPosition = ConfigOptions.position.get();
        // Clockwise ring: top left, centre and right, then bottom right, centre and left, then
        // back to top left.
        position = switch (currentPosition) {
            case TOP_LEFT -> ConfigOptions.ScreenPosition.TOP_CENTER;
            case TOP_CENTER -> ConfigOptions.ScreenPosition.TOP_RIGHT;
            case TOP_RIGHT -> ConfigOptions.ScreenPosition.BOTTOM_RIGHT;
            case BOTTOM_RIGHT -> ConfigOptions.ScreenPosition.BOTTOM_CENTER;
            case BOTTOM_CENTER -> ConfigOptions.ScreenPosition.BOTTOM_LEFT;
            case BOTTOM_LEFT -> ConfigOptions.ScreenPosition.TOP_LEFT;
        };
        ConfigOptions.position.set(position);
    }
}
