// Stand-in for Minecraft's client play network handler (ClientPlayNetworkHandler), in intermediary names (the Fabric
// parts): the client's connection to the server; custom payloads go to their Fabric receivers, chat messages to the
// chat HUD.
package net.minecraft;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;

public class class_634 {
    private final class_2535 connection;

    public class_634(class_310 client, class_2535 connection) {
        this.connection = connection;
        connection.setListener(packet -> {
            if (packet instanceof class_2658 custom) ClientPlayNetworking.receive(custom.comp_1646());
            else if (packet instanceof class_7439 chat) client.field_1705.method_1743().method_1812(chat.comp_763());
        });
    }

    public class_2535 method_48296() {
        return connection;
    }

    public void method_52787(class_2596<?> packet) {
        connection.method_10743(packet);
    }
}
