package com.obretra.bradetix;

import net.minecraft.network.chat.Component;

/**
 * Where an entity's animation debug output goes (DebugLogger: the local player's chat).
 */
public interface DebugOutput {
    void debug(String format, Object... args);

    void sendToChat(Component component);
}
