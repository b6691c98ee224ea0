/*
 * Singleton DebugLogger that formats its arguments with String.format and, when
 * Minecraft.m_91087_().f_91074_ is set, sends the text inside a Component with a fixed message key
 * through a task queued with execute.
 */
package com.obretra.bradetix;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;

public class DebugOutput implements DebugLogger {
    public static final DebugOutput INSTANCE = new DebugOutput();

    private DebugOutput() {
    }

    @Override
    public void output(String format, Object... args) {
        if (Minecraft.m_91087_().f_91074_ == null) {
            return;
        }
        // Formatting happens inside the queued task, so a bad format string fails there and not in
        // the caller.
        Minecraft.m_91087_().execute(() ->
                Minecraft.m_91087_().f_91074_.m_213846_(
                        Component.m_237110_("message.yes_steve_model.model.debug_animation.output", String.format(format, args))
                )
        );
    }

}
