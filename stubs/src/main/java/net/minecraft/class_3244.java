// Stand-in for Minecraft's server play network handler (ServerPlayNetworkHandler), in intermediary names (the Fabric
// parts): a player's connection on the server; custom payloads from the client go to their Fabric receivers, run on
// the server.
package net.minecraft;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.server.MinecraftServer;

public class class_3244 extends class_8609 {
    public final class_3222 field_14140;

    public class_3244(MinecraftServer server, class_2535 connection, class_3222 player) {
        super(connection);
        this.field_14140 = player;
        player.field_13987 = this;
        connection.setListener(packet -> {
            if (packet instanceof class_2817 custom && !ServerPlayNetworking.receive(custom.comp_1647(), player)) {
                throw new IllegalStateException("No receiver for payload " + custom.comp_1647().method_56479().comp_2242());
            }
        });
    }

    public class_3222 method_32311() {
        return field_14140;
    }
}
