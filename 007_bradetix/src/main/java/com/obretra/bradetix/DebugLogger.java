/*
 * A single debug sink that formats messages with String.format and shows them in the local
 * player's chat after a translated prefix.
 */
package com.obretra.bradetix;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;

public class DebugLogger implements DebugOutput {

    public static final DebugLogger INSTANCE = new DebugLogger();

    private DebugLogger() {
    }

    @Override
    public void debug(String str, Object... objArr) {
        sendToChat(Component.literal(String.format(str, objArr)));
    }

    @Override
    public void sendToChat(Component component) {

        // With no local player, such as before joining a world, the output is dropped.
        if (Minecraft.getInstance().player == null) {
            return;
        }

        Minecraft.getInstance().execute(() -> Minecraft.getInstance().player.sendSystemMessage(Component.translatable("message.yes_steve_model.model.debug_animation.output").append(component)));
    }
}
