// Stand-in for Minecraft's Particle: a spawned particle's options, position, motion and lifetime; draws nothing.
package net.minecraft.client.particle;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.phys.Vec3;

/**
 * Lifetime starts fixed at 20, where the game's particle picks it at random.
 */
public class Particle {
    private final ParticleOptions options;
    private final Vec3 pos;
    private final Vec3 motion;
    private int lifetime = 20;

    public Particle(ParticleOptions options, Vec3 pos, Vec3 motion) {
        this.options = options;
        this.pos = pos;
        this.motion = motion;
    }

    public ParticleOptions getOptions() {
        return options;
    }

    public Vec3 getPos() {
        return pos;
    }

    public int getLifetime() {
        return lifetime;
    }

    public void setLifetime(int lifetime) {
        this.lifetime = lifetime;
    }
}
