// Stand-in for Minecraft's client translation helper.
package net.minecraft.client.resources.language;

import net.minecraft.network.chat.Component;

public class I18n {
    public static String get(String key, Object... args) {
        return Component.translatable(key, args).getString();
    }

    public static boolean exists(String key) {
        return net.minecraft.locale.Language.getInstance().has(key);
    }
}
