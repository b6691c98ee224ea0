// Stand-in for Minecraft's in-game HUD: holds the chat and the HUD layers mods register.
package net.minecraft.client.gui;

import net.minecraft.client.gui.components.ChatComponent;

public class Gui {
    private final ChatComponent chat = new ChatComponent();
    public final LayeredDraw layers = new LayeredDraw();
    private final Font font = new Font();

    public Font getFont() {
        return font;
    }

    public void render(GuiGraphics graphics, net.minecraft.client.DeltaTracker deltaTracker) {
        layers.render(graphics, deltaTracker);
    }

    public ChatComponent getChat() {
        return chat;
    }
}
