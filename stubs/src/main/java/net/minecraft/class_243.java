// Stand-in for Minecraft's 3D vector (Vec3d), in intermediary names (the Fabric parts).
package net.minecraft;

public class class_243 {
    private final double x;
    private final double y;
    private final double z;
    public final double field_1352;
    public final double field_1351;
    public final double field_1350;

    public class_243(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.field_1352 = x;
        this.field_1351 = y;
        this.field_1350 = z;
    }

    public class_243 method_1021(double factor) {
        return new class_243(x * factor, y * factor, z * factor);
    }

    /** Turned about the x axis by the angle in radians. */
    public class_243 method_1037(float radians) {
        double cos = Math.cos(radians), sin = Math.sin(radians);
        return new class_243(x, y * cos + z * sin, z * cos - y * sin);
    }

    /** Turned about the y axis by the angle in radians. */
    public class_243 method_1024(float radians) {
        double cos = Math.cos(radians), sin = Math.sin(radians);
        return new class_243(x * cos + z * sin, y, z * cos - x * sin);
    }

    public double method_10216() {
        return x;
    }

    public double method_10214() {
        return y;
    }

    public double method_10215() {
        return z;
    }
}
