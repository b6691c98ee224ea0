// Stand-in for Minecraft's (integrated) server: its levels, players, commands and tick count.
package net.minecraft.server;

import java.util.List;
import net.minecraft.commands.Commands;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;

public class MinecraftServer {
    private final ServerLevel overworld = new ServerLevel(this);
    private final PlayerList playerList = new PlayerList();
    private final Commands commands = new Commands();
    private int tickCount;

    public ServerLevel overworld() {
        return overworld;
    }

    public Iterable<ServerLevel> getAllLevels() {
        return List.of(overworld);
    }

    public PlayerList getPlayerList() {
        return playerList;
    }

    public Commands getCommands() {
        return commands;
    }

    public int getTickCount() {
        return tickCount;
    }

    /** Advances the server by one tick: the level clocks, then the count. */
    public void tickChildren() {
        for (ServerLevel level : getAllLevels()) level.tickTime();
        tickCount++;
    }

    public boolean isDedicatedServer() {
        return false;
    }
}
