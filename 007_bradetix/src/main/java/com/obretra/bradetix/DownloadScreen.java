/*
 * A plain screen with a translated title and a single Back button that returns to the screen it
 * was opened from.
 */
package com.obretra.bradetix;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;

/**
 * The model download screen, opened when no other mod supplied one; Back returns to the screen
 * it was opened from.
 */
public class DownloadScreen extends Screen {
    private final Screen parent;

    public DownloadScreen(Screen parent) {
        super(Component.translatable("gui.yes_steve_model.download.title"));
        this.parent = parent;
    }

    @Override
    protected void init() {
        // The button is 200 wide, centred by starting 100 left of the middle, and placed 25 above
        // the bottom edge; its bounds come from the screen size when init runs.
        addRenderableWidget(Button.builder(CommonComponents.GUI_BACK, button -> minecraft.setScreen(parent))
                .bounds(width / 2 - 100, height - 25, 200, 20).build());
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // The title is drawn in white, 10 from the top, and super.render then draws the Back
        // button.
        graphics.drawCenteredString(font, title, width / 2, 10, 0xFFFFFF);
        super.render(graphics, mouseX, mouseY, partialTick);
    }
}
