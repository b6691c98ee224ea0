/*
 * A client-only toggle row, 12 pixels tall and 115 wide by default. It draws a region of the
 * roulette texture, then a white label, and passes each click's new state to a callback.
 */
package com.obretra.bradetix;

import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class RouletteButton extends TexturedToggleButton implements ToggleWidget {

    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("yes_steve_model", "texture/roulette.png");

    private final Consumer<Boolean> onToggle;

    private final Component label;

    public RouletteButton(int x, int y, int width, Component component, Consumer<Boolean> consumer) {
        super(x, y, width, 12, false);
        this.label = component;
        this.onToggle = consumer;
        // Uses the 128x12 region at the top-left of the roulette sheet.
        this.setTextureRegion(0, 0, 128, 12, RouletteButton.TEXTURE);
    }

    public RouletteButton(int x, int y, Component component, Consumer<Boolean> consumer) {
        this(x, y, 115, component, consumer);
    }

    @Override
    public void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // Hover is recomputed from the mouse before the superclass draws, with the right and
        // bottom edges excluded. At x=10 and width 115, mouseX 124 counts as hovering and 125 does
        // not.
        isHovered = mouseX >= getX() && mouseY >= getY() && mouseX < (getX() + width) && mouseY < (getY() + height);
        super.renderWidget(graphics, mouseX, mouseY, partialTick);
        // The label is drawn 14 pixels right and 2 down from the corner, without a shadow.
        graphics.drawString(Minecraft.getInstance().font, this.label, (getX() + 14), (getY() + 2), 0xFFFFFFFF, false);
    }

    public void onClick(double mouseX, double mouseY) {
        // The state flips first, so the callback receives the new value.
        toggled = !toggled;
        onToggle.accept(toggled);
    }
}
