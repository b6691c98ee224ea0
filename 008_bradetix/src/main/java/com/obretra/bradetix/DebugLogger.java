/*
 * Singleton LogSink that formats messages with String.format and sends them as chat text appended
 * to a translatable debug-output component.
 */
package com.obretra.bradetix;

import net.minecraft.class_2561;
import net.minecraft.class_310;

public class DebugLogger implements LogSink {

    public static final DebugLogger INSTANCE = new DebugLogger();

    private DebugLogger() {
    }

    @Override
    public void log(String str, Object... objArr) {
        sendChat(class_2561.method_43470(String.format(str, objArr)));
    }

    @Override
    public void sendChat(class_2561 textComponent) {
        // The message is dropped when field_1724 is null. Otherwise it is queued through execute,
        // which reads field_1724 again when it runs.
        if (class_310.method_1551().field_1724 == null) {
            return;
        }
        class_310.method_1551().execute(() -> {
            class_310.method_1551().field_1724.method_43496(class_2561.method_43471("message.yes_steve_model.model.debug_animation.output").method_10852(textComponent));
        });
    }
}
