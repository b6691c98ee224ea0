// Stand-in for the game's literal text under its Forge 1.16 (MCP) name.
package net.minecraft.util.text;

public class StringTextComponent extends TextComponent {
    /** The empty text (a new one each time: texts take appended texts). */
    public static final ITextComponent field_240750_d_ = new StringTextComponent("");
    private final String text;

    public StringTextComponent(String text) {
        this.text = text;
    }

    @Override
    protected String contents() {
        return text;
    }
}
