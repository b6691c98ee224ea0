// Stand-in for Minecraft's ComponentUtils: wraps a text a player can click to copy, in square brackets.
package net.minecraft.network.chat;

public class ComponentUtils {
    public static MutableComponent copyOnClickText(String text) {
        return Component.literal("[" + text + "]");
    }
}
