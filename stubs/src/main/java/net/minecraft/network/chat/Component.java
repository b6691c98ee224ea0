// Stand-in for Minecraft's chat component: a text, literal or translated, with appended siblings.
package net.minecraft.network.chat;

import com.mojang.brigadier.Message;
import net.minecraft.locale.Language;

public interface Component extends Message {
    @Override
    String getString();

    default String getString(int maxLength) {
        String text = getString();
        return text.length() > maxLength ? text.substring(0, maxLength) : text;
    }

    static MutableComponent literal(String text) {
        return new MutableComponent(text, null, new Object[0]);
    }

    static MutableComponent translatable(String key, Object... args) {
        return new MutableComponent(null, key, args);
    }

    static MutableComponent translatableWithFallback(String key, String fallback, Object... args) {
        // The fallback is chosen once, at creation, unlike the game, which checks the language
        // each time the text is read.
        return new MutableComponent(Language.getInstance().has(key) ? null : fallback, key, args);
    }

    static MutableComponent empty() {
        return literal("");
    }

    // SRG names (Forge): literal, translatable
    static MutableComponent m_237119_() {
        return empty();
    }

    static MutableComponent m_237113_(String text) {
        return literal(text);
    }

    static MutableComponent m_237115_(String key) {
        return translatable(key);
    }

    static MutableComponent m_237110_(String key, Object... args) {
        return translatable(key, args);
    }
}
