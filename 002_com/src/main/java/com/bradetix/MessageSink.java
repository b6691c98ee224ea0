/*
 * Receives chat Component messages and formatted log lines with parameters.
 */
package com.bradetix;

import net.minecraft.network.chat.Component;

public interface MessageSink {

    void sendMessage(Component message);

    void log(String message, Object... params);
}
