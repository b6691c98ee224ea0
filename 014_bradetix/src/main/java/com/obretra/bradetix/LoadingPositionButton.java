/*
 * A 100 by 20 config button that shows the current loading-state screen position and moves it to
 * the next position when pressed.
 */
package com.obretra.bradetix;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

public class LoadingPositionButton extends Button {
    public LoadingPositionButton(int x, int y) {
        // The press action is empty because onPress does the work.
        super(x, y, 100, 20, Component.empty(), button -> {
        }, DEFAULT_NARRATION);
    }

    @Override
    protected void renderWidget(GuiGraphics graphics, int mx, int my, float pt) {
        super.renderWidget(graphics, mx, my, pt);

        // The caption starts 5 pixels past the button's right edge and 6 pixels below its top.
        graphics.drawString(
                Minecraft.getInstance().font,
                Component.translatable("gui.yes_steve_model.config.loading_state_position"),
                getX() + 105,
                getY() + 6,
                0xFFFFFF,
                false
        );
    }

    @Override
    public Component getMessage() {
        // The name is read from the setting on every call, so the button shows the new position
        // right after a press.
        return Component.literal(ConfigOptions.position.get().name());
    }

    // Cycles the position clockwise around the screen and stores it
    @Override
    public void onPress() {
        var pos = ConfigOptions.position.get();
        // The switch has no default branch, so it has to name every constant of the enum.
        ConfigOptions.ScreenPosition converted = switch (pos) {
            case TOP_LEFT -> ConfigOptions.ScreenPosition.TOP_CENTER;
            case TOP_CENTER -> ConfigOptions.ScreenPosition.TOP_RIGHT;
            case TOP_RIGHT -> ConfigOptions.ScreenPosition.BOTTOM_RIGHT;
            case BOTTOM_RIGHT -> ConfigOptions.ScreenPosition.BOTTOM_CENTER;
            case BOTTOM_CENTER -> ConfigOptions.ScreenPosition.BOTTOM_LEFT;
            case BOTTOM_LEFT -> ConfigOptions.ScreenPosition.TOP_LEFT;
        };
        ConfigOptions.position.set(converted);
        ConfigOptions.position.save();
    }
}
