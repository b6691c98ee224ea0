// Stand-in for the game's font under its Forge 1.16 (MCP) name: the game's one font.
package net.minecraft.client.gui;

public class FontRenderer {
    private final Font font;

    public FontRenderer(Font font) {
        this.font = font;
    }

    public Font font() {
        return font;
    }
}
