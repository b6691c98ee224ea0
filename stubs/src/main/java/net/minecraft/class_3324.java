// Stand-in for Minecraft's player manager (PlayerManager), in intermediary names (the Fabric parts): the players on
// the server.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_3324 {
    private final List<class_3222> players = new ArrayList<>();

    public List<class_3222> method_14571() {
        return players;
    }
}
