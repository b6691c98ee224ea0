/*
 * Sends a message either as a string with arguments or as a prebuilt text object.
 */
package com.obretra.bradetix;

import net.minecraft.class_2561;

public interface MessageSender {

    void sendMessage(String message, Object... args);

    void sendMessage(class_2561 text);
}
