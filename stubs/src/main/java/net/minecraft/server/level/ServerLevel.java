// Stand-in for Minecraft's server-side level: its server (whose registries it reads) and world border.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.RegistryAccess;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.border.WorldBorder;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    private final MinecraftServer server;
    private final List<ServerPlayer> players = new ArrayList<>();
    private final WorldBorder worldBorder = new WorldBorder();

    public ServerLevel(MinecraftServer server) {
        super(false);
        this.server = server;
    }

    private final ServerChunkCache chunkSource = new ServerChunkCache();

    public ServerChunkCache getChunkSource() {
        return chunkSource;
    }

    public MinecraftServer getServer() {
        return server;
    }

    @Override
    public RegistryAccess registryAccess() {
        return server.registryAccess();
    }

    public WorldBorder getWorldBorder() {
        return worldBorder;
    }

    @Override
    public List<ServerPlayer> players() {
        return players;
    }
}
