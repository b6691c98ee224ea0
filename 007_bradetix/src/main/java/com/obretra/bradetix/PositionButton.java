/*
 * Config button whose label is the current screen-position option and whose press steps that
 * option to the next of six positions, saving it at once.
 */
package com.obretra.bradetix;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

public class PositionButton extends Button {
    public PositionButton(int x, int y) {
        // The click lambda passed to super is empty because onPress is overridden to do the work.
        super(x, y, 100, 20, Component.empty(), (button) -> {
        }, Button.DEFAULT_NARRATION);
    }

    @Override
    protected void renderWidget(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        super.renderWidget(guiGraphics, mouseX, mouseY, partialTick);
        // The caption starts 5 pixels past the 100-wide button and 6 down, in white without
        // shadow.
        guiGraphics.drawString(Minecraft.getInstance().font, Component.translatable("gui.yes_steve_model.config.loading_state_position"), this.getX() + 105, this.getY() + 6, 0xFFFFFF, false);
    }

    @Override
    public Component getMessage() {
        return Component.literal(ConfigOptions.position.get().name());
    }

    @Override
    public void onPress() {
        // Order runs along the top left to right, then along the bottom right to left, so six
        // presses return to the start.
        ConfigOptions.position.set(switch (ConfigOptions.position.get()) {
            case TOP_LEFT -> ConfigOptions.ScreenPosition.TOP_CENTER;
            case TOP_CENTER -> ConfigOptions.ScreenPosition.TOP_RIGHT;
            case TOP_RIGHT -> ConfigOptions.ScreenPosition.BOTTOM_RIGHT;
            case BOTTOM_RIGHT -> ConfigOptions.ScreenPosition.BOTTOM_CENTER;
            case BOTTOM_CENTER -> ConfigOptions.ScreenPosition.BOTTOM_LEFT;
            case BOTTOM_LEFT -> ConfigOptions.ScreenPosition.TOP_LEFT;
        });
        ConfigOptions.position.save();
    }
}
