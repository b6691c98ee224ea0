// Stand-in for the server's player list under its Forge 1.16 (MCP) names.
package net.minecraft.server.management;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.entity.player.ServerPlayerEntity;

public class PlayerList {
    private final List<ServerPlayerEntity> players = new ArrayList<>();

    /** The players on the server. */
    public List<ServerPlayerEntity> func_181057_v() {
        return players;
    }
}
