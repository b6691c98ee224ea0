// Stand-in for Minecraft's particle manager (ParticleManager), in intermediary names (the Fabric parts): the particles
// added, kept in a list (nothing draws them).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_702 {
    private final List<class_703> particles = new ArrayList<>();

    public class_703 method_3056(class_2394 effect, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
        class_703 particle = new class_703(effect, new class_243(x, y, z), new class_243(velocityX, velocityY, velocityZ));
        particles.add(particle);
        return particle;
    }

    /** The particles added so far. */
    public List<class_703> particles() {
        return particles;
    }
}
