// Stand-in for Minecraft's command source (ServerCommandSource), in intermediary names (the Fabric parts): who runs a
// command; what it is sent goes to that player's chat.
package net.minecraft;

import java.util.function.Consumer;

public class class_2168 {
    private final Consumer<class_2561> output;

    private class_2168(Consumer<class_2561> output) {
        this.output = output;
    }

    /** A player's own command source: replies in its chat. */
    public static class_2168 of(class_3222 player) {
        return new class_2168(player::method_43496);
    }

    public void method_45068(class_2561 message) {
        output.accept(message);
    }
}
