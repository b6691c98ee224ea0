// Stand-in for Minecraft's chat text (Text), in intermediary names (the Fabric parts): literal or translated
// (translations from the language files, as the Mojang-named stand-in reads them).
package net.minecraft;

import com.mojang.brigadier.Message;
import net.minecraft.network.chat.Component;

public interface class_2561 extends Message {
    @Override
    String getString();

    /** The text cut to at most the given length. */
    default String method_10858(int maxLength) {
        String text = getString();
        return text.length() > maxLength ? text.substring(0, maxLength) : text;
    }

    static class_5250 method_43473() {
        return method_43470("");
    }

    static class_5250 method_43470(String text) {
        return new class_5250(Component.literal(text));
    }

    static class_5250 method_43471(String key) {
        return new class_5250(Component.translatable(key));
    }

    static class_5250 method_43469(String key, Object... args) {
        Object[] plain = new Object[args.length];
        for (int i = 0; i < args.length; i++) plain[i] = args[i] instanceof class_2561 text ? text.getString() : args[i];
        return new class_5250(Component.translatable(key, plain));
    }
}
