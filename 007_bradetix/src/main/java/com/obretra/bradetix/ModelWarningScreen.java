package com.obretra.bradetix;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;

import org.jetbrains.annotations.Nullable;

/**
 * Shown instead of the model screens while the server's models are not loaded yet; Back returns
 * to the screen it was opened from (none when opened in game).
 */
public class ModelWarningScreen extends Screen {
    @Nullable
    private final Screen parent;

    public ModelWarningScreen(@Nullable Screen parent) {
        super(Component.translatable("gui.yes_steve_model.warning.title"));
        this.parent = parent;
    }

    @Override
    protected void init() {
        addRenderableWidget(Button.builder(CommonComponents.GUI_BACK, button -> minecraft.setScreen(parent))
                .bounds(width / 2 - 100, height / 2 + 20, 200, 20).build());
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        super.render(graphics, mouseX, mouseY, partialTick);
        graphics.drawCenteredString(font, title, width / 2, height / 2 - 30, 0xFFFFFF);
        graphics.drawCenteredString(font, Component.translatable("gui.yes_steve_model.warning.not_loaded"), width / 2, height / 2 - 15, 0xFFFFFF);
    }
}
