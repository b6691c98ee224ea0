// Stand-in for Minecraft's player manager (PlayerManager), in intermediary names (the Fabric parts): the players on
// the server.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class class_3324 {
    private final List<class_3222> players = new ArrayList<>();

    public List<class_3222> method_14571() {
        return players;
    }

    public class_3222 method_14602(UUID uuid) {
        for (class_3222 player : players) {
            if (player.method_5667().equals(uuid)) return player;
        }
        return null;
    }

    public void method_14581(class_2596<?> packet) {
        for (class_3222 player : players) player.field_13987.method_14364(packet);
    }
}
