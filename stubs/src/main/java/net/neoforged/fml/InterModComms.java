// Stand-in for NeoForge's inter-mod messages: sendTo queues a message for a mod; getMessages hands a mod its
// queued messages once (during InterModProcessEvent).
package net.neoforged.fml;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import java.util.stream.Stream;

public class InterModComms {
    private static final List<IMCMessage> messages = new ArrayList<>();

    public record IMCMessage(String senderModId, String modId, String method, Supplier<?> messageSupplier) {}

    public static boolean sendTo(String modId, String method, Supplier<?> thing) {
        return messages.add(new IMCMessage("", modId, method, thing));
    }

    public static Stream<IMCMessage> getMessages(String modId) {
        List<IMCMessage> mine = messages.stream().filter(m -> m.modId().equals(modId)).toList();
        messages.removeAll(mine);
        return mine.stream();
    }
}
