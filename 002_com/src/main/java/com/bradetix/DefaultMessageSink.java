package com.bradetix;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;

/**
 * Where expression errors go in debug mode: the local player's chat, and the log.
 */
public final class DefaultMessageSink implements MessageSink {
    public static final DefaultMessageSink INSTANCE = new DefaultMessageSink();

    private DefaultMessageSink() {
    }

    @Override
    public void sendMessage(Component message) {
        if (Minecraft.getInstance().player != null) Minecraft.getInstance().player.sendSystemMessage(message);
    }

    @Override
    public void log(String message, Object... params) {
        BradeTix.LOGGER.warn(message, params);
    }
}
