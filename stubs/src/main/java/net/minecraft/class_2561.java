// Stand-in for Minecraft's chat text (Text), in intermediary names (the Fabric parts): literal or translated
// (translations from the language files, as the Mojang-named stand-in reads them).
package net.minecraft;

import com.mojang.brigadier.Message;
import net.minecraft.network.chat.Component;

public interface class_2561 extends Message {
    @Override
    String getString();

    static class_5250 method_43470(String text) {
        return new class_5250(Component.literal(text));
    }
}
