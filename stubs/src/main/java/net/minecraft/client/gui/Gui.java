// Stand-in for Minecraft's in-game HUD: holds the chat and the HUD layers mods register.
package net.minecraft.client.gui;

import net.minecraft.client.gui.components.ChatComponent;

public class Gui {
    private final ChatComponent chat = new ChatComponent();
    /**
     * The stack starts empty here, so only layers that mods add are drawn; the game's stack also
     * holds its own HUD layers.
     */
    public final LayeredDraw layers = new LayeredDraw();
    private final Font font = new Font();
    private final net.minecraft.client.gui.components.DebugScreenOverlay debugOverlay = new net.minecraft.client.gui.components.DebugScreenOverlay();

    public net.minecraft.client.gui.components.DebugScreenOverlay getDebugOverlay() {
        return debugOverlay;
    }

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
