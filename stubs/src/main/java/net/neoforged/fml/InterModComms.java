// Stand-in for NeoForge's messages between mods: sendTo queues a message for the named mod, which reads its queue.
package net.neoforged.fml;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

public class InterModComms {
    private static final List<IMCMessage> MESSAGES = new ArrayList<>();

    public static boolean sendTo(String modId, String method, Supplier<?> thing) {
        MESSAGES.add(new IMCMessage(modId, method, thing));
        return true;
    }

    public static List<IMCMessage> getMessages(String modId) {
        return MESSAGES.stream().filter(message -> message.modId().equals(modId)).toList();
    }

    public record IMCMessage(String modId, String method, Supplier<?> messageSupplier) {
    }
}
