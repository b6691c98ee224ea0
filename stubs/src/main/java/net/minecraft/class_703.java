// Stand-in for Minecraft's particle (Particle), in intermediary names (the Fabric parts): where it is, how it moves
// and how long it lives. Nothing draws it.
package net.minecraft;

public class class_703 {
    public final class_2394 effect;
    public final class_243 position;
    public final class_243 velocity;
    public int maxAge = 20;

    public class_703(class_2394 effect, class_243 position, class_243 velocity) {
        this.effect = effect;
        this.position = position;
        this.velocity = velocity;
    }

    public void method_3077(int maxAge) {
        this.maxAge = maxAge;
    }
}
