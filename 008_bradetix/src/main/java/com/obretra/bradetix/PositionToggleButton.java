/*
 * A 100 × 20 button whose text is the current ScreenPosition name, with a translated label drawn
 * beside it. Each press moves the stored position one step around the screen's six anchors.
 */
package com.obretra.bradetix;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4185;

public class PositionToggleButton extends class_4185 {
    public PositionToggleButton(int i, int i2) {
        super(i, i2, 100, 20, class_2561.method_43473(), button -> {
        }, field_40754);
    }

    @Override
    protected void method_48579(class_332 guiGraphics, int i, int i2, float f) {
        super.method_48579(guiGraphics, i, i2, f);
        // The x offset of 105 places the label 5 pixels past the button's right edge, since the
        // button is 100 wide.
        guiGraphics.method_51439(class_310.method_1551().field_1772, class_2561.method_43471("gui.yes_steve_model.config.loading_state_position"), method_46426() + 105, method_46427() + 6, 16777215, false);
    }

    @Override
    public class_2561 method_25369() {
        return class_2561.method_43470(((ConfigOptions.ScreenPosition) ConfigOptions.position.get()).name());
    }

    public void method_25306() {
        ConfigOptions.ScreenPosition anchor;
        // Steps clockwise: TOP_LEFT, TOP_CENTER, TOP_RIGHT, BOTTOM_RIGHT, BOTTOM_CENTER,
        // BOTTOM_LEFT, then back to TOP_LEFT, so six presses return to the start.
        switch ((ConfigOptions.ScreenPosition) ConfigOptions.position.get()) {
            case TOP_LEFT:
                anchor = ConfigOptions.ScreenPosition.TOP_CENTER;
                break;
            case TOP_CENTER:
                anchor = ConfigOptions.ScreenPosition.TOP_RIGHT;
                break;
            case TOP_RIGHT:
                anchor = ConfigOptions.ScreenPosition.BOTTOM_RIGHT;
                break;
            case BOTTOM_RIGHT:
                anchor = ConfigOptions.ScreenPosition.BOTTOM_CENTER;
                break;
            case BOTTOM_CENTER:
                anchor = ConfigOptions.ScreenPosition.BOTTOM_LEFT;
                break;
            case BOTTOM_LEFT:
                anchor = ConfigOptions.ScreenPosition.TOP_LEFT;
                break;
            default:
                // Reached only if ScreenPosition gains a constant with no case here, which would make
                // every press throw.
                throw new IncompatibleClassChangeError();
        }
        // method_25369 reads this same config option, so it reports the new name after the press.
        ConfigOptions.position.set(anchor);
    }
}
