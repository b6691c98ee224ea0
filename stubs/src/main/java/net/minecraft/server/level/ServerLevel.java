// Stand-in for Minecraft's server-side level: its server (whose registries it reads) and world border.
package net.minecraft.server.level;
import net.minecraft.core.particles.ParticleOptions;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.RegistryAccess;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.border.WorldBorder;
import net.minecraft.world.level.Level;

/**
 * The stub's sendParticles only records the options, position and count, ignoring spread and
 * speed, and returns the count it was given, while Minecraft returns how many players the
 * particles reached.
 */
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

    /** Particles sent to the players near a position: their options, where, how many. */
    public record SentParticles(ParticleOptions options, double x, double y, double z, int count) {}

    private final List<SentParticles> sentParticles = new ArrayList<>();

    public <T extends ParticleOptions> int sendParticles(T options, double x, double y, double z, int count,
            double dx, double dy, double dz, double speed) {
        sentParticles.add(new SentParticles(options, x, y, z, count));
        return count;
    }

    public List<SentParticles> getSentParticles() {
        return sentParticles;
    }

    // SRG names (Forge): getChunkSource, sendParticles
    public ServerChunkCache m_7726_() {
        return getChunkSource();
    }

    public <T extends ParticleOptions> int m_8767_(T options, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        return sendParticles(options, x, y, z, count, dx, dy, dz, speed);
    }
}
