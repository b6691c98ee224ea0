// Stand-in for the game's literal text under its Forge 1.16 (MCP) name.
package net.minecraft.util.text;

public class StringTextComponent extends TextComponent {
    private final String text;

    public StringTextComponent(String text) {
        this.text = text;
    }

    @Override
    protected String contents() {
        return text;
    }
}
