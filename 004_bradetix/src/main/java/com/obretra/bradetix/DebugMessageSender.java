/*
 * Sends debug text through one shared instance: the formatting overload runs String.format, wraps
 * the result with class_2561.method_43470 and hands it to the component overload, which drops the
 * message when field_1724 is null.
 */
package com.obretra.bradetix;

import net.minecraft.class_2561;
import net.minecraft.class_310;

public class DebugMessageSender implements AnimationConfig {

    public static final DebugMessageSender INSTANCE = new DebugMessageSender();

    private DebugMessageSender() {
    }

    @Override
    public void print(String format, Object... args) {
        print(class_2561.method_43470(String.format(format, args)));
    }

    @Override
    public void print(class_2561 message) {
        if (class_310.method_1551().field_1724 == null)
            return;
        // The send is queued with execute on the class_310 instance, and the given message is
        // joined via method_10852 to the component built from the translation key.
        class_310.method_1551().execute(() -> class_310.method_1551().field_1724.method_43496(class_2561.method_43471("message.yes_steve_model.model.debug_animation.output").method_10852(message)));
    }
}
