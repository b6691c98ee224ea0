package com.obretra.bradetix;

import net.minecraft.network.chat.Component;

/**
 * Where an entity's animation debug output goes (DebugLogger: the local player's chat).
 */
public interface DebugOutput extends AnimationLayer {
    /**
     * The shared output, as the Forge 1.20 controller names it (DebugLogger's instance).
     */
    DebugOutput INSTANCE = DebugLogger.INSTANCE;

    void debug(String format, Object... args);

    void sendToChat(Component component);
}
