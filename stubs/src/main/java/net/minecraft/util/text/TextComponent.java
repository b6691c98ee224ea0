// Stand-in for the game's text base under its Forge 1.16 (MCP) name: its own text, then the texts appended to it.
package net.minecraft.util.text;

import java.util.ArrayList;
import java.util.List;

public abstract class TextComponent implements IFormattableTextComponent {
    private final List<ITextComponent> siblings = new ArrayList<>();

    /** The text of this component alone. */
    protected abstract String contents();

    @Override
    public String getString() {
        StringBuilder text = new StringBuilder(contents());
        for (ITextComponent sibling : siblings) text.append(sibling.getString());
        return text.toString();
    }

    @Override
    public IFormattableTextComponent func_240702_b_(String text) {
        return func_230529_a_(new StringTextComponent(text));
    }

    @Override
    public IFormattableTextComponent func_230529_a_(ITextComponent text) {
        siblings.add(text);
        return this;
    }

    @Override
    public String toString() {
        return getString();
    }
}
