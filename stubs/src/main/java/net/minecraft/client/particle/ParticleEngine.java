// Stand-in for Minecraft's ParticleEngine: keeps every particle created, in order; draws nothing.
package net.minecraft.client.particle;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.phys.Vec3;

/**
 * Particles are never ticked or removed here, unlike the game's engine.
 */
public class ParticleEngine {
    private final List<Particle> particles = new ArrayList<>();

    public Particle createParticle(ParticleOptions options, double x, double y, double z, double xd, double yd, double zd) {
        Particle particle = new Particle(options, new Vec3(x, y, z), new Vec3(xd, yd, zd));
        particles.add(particle);
        return particle;
    }

    public List<Particle> getParticles() {
        return particles;
    }
}
