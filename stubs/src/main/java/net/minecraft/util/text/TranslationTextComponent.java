// Stand-in for the game's translated text under its Forge 1.16 (MCP) name: the key's text in the game's language
// (the same language files as the later versions), its arguments filled in.
package net.minecraft.util.text;

import net.minecraft.network.chat.Component;

public class TranslationTextComponent extends TextComponent {
    private final String key;
    private final Object[] args;

    public TranslationTextComponent(String key, Object... args) {
        this.key = key;
        this.args = args;
    }

    @Override
    protected String contents() {
        Object[] texts = new Object[args.length];
        for (int i = 0; i < args.length; i++) texts[i] = args[i] instanceof ITextComponent text ? text.getString() : args[i];
        return Component.translatable(key, texts).getString();
    }
}
