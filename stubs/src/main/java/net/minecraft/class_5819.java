// Stand-in for Minecraft's random (Random), in intermediary names (the Fabric parts): java.util.Random's numbers.
package net.minecraft;

public class class_5819 {
    private final java.util.Random random = new java.util.Random();

    public static class_5819 method_43053() {
        return new class_5819();
    }

    public float method_43057() {
        return random.nextFloat();
    }

    public int method_43048(int bound) {
        return random.nextInt(bound);
    }

    public double method_43059() {
        return random.nextGaussian();
    }
}
