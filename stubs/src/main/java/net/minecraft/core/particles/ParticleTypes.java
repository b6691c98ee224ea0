// Stand-in for Minecraft's particle types, as far as the code names them (the Forge code by their SRG names).
package net.minecraft.core.particles;

public final class ParticleTypes {
    public static final SimpleParticleType f_123744_ = new SimpleParticleType();

    private ParticleTypes() {}
}
