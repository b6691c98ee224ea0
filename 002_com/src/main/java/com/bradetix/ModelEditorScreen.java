package com.bradetix;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;

/**
 * The extra player render screen: the local player's model shown large (the HUD preview is hidden
 * while it is open).
 */
public class ModelEditorScreen extends Screen {
    public ModelEditorScreen() {
        super(Component.translatable("gui.yes_steve_model.extra_player_render"));
    }

    @Override
    protected void init() {
        addRenderableWidget(Button.builder(CommonComponents.GUI_DONE, button -> onClose()).bounds(width / 2 - 75, height - 30, 150, 20).build());
    }
}
