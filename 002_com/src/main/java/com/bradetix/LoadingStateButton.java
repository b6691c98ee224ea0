/*
 * A 100-wide button that shows the name of the current loading state position and draws a
 * translated caption beside it. Each press moves to the next position and saves the config at
 * once.
 */
package com.bradetix;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.input.InputWithModifiers;
import net.minecraft.network.chat.Component;

public class LoadingStateButton extends Button {
    public LoadingStateButton(int x, int y) {
        // The click handler is empty because the overridden onPress does the work.
        super(x, y, 100, 20, Component.empty(), button -> {

        }, DEFAULT_NARRATION);
    }

    @Override
    protected void extractContents(GuiGraphicsExtractor graphics, int i, int j, float f) {
        this.extractDefaultSprite(graphics);
        this.extractDefaultLabel(graphics.textRendererForWidget(this, GuiGraphicsExtractor.HoveredTextEffects.NONE));
        // An x offset of 105 puts the caption 5 pixels right of the 100-wide button.
        graphics.text(Minecraft.getInstance().font,
                Component.translatable("gui.yes_steve_model.config.loading_state_position"),getX() + 105, getY() + 6, -1, false);
    }

    @Override
    public Component getMessage() {
        return Component.literal(LoadingStateConfig.setting.get().name());
    }

    @Override
    public void onPress(InputWithModifiers keyEvent) {
        // Walks the six positions clockwise around the screen, and BOTTOM_LEFT wraps back to
        // TOP_LEFT.
        var position = switch (LoadingStateConfig.setting.get()) {
            case TOP_LEFT -> LoadingStateConfig.Position.TOP_CENTER;
            case TOP_CENTER -> LoadingStateConfig.Position.TOP_RIGHT;
            case TOP_RIGHT -> LoadingStateConfig.Position.BOTTOM_RIGHT;
            case BOTTOM_RIGHT -> LoadingStateConfig.Position.BOTTOM_CENTER;
            case BOTTOM_CENTER -> LoadingStateConfig.Position.BOTTOM_LEFT;
            case BOTTOM_LEFT -> LoadingStateConfig.Position.TOP_LEFT;
        };
        LoadingStateConfig.setting.set(position);
        LoadingStateConfig.setting.save();
    }
}
