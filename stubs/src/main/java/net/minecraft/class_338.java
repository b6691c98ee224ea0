// Stand-in for Minecraft's chat HUD (ChatHud), in intermediary names (the Fabric parts): the messages shown, in order.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_338 {
    private final List<class_2561> messages = new ArrayList<>();

    public void method_1812(class_2561 message) {
        messages.add(message);
    }

    /** The messages shown so far, oldest first. */
    public List<class_2561> messages() {
        return messages;
    }
}
