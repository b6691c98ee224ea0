// Stand-in for Minecraft's entity attribute (EntityAttribute), in intermediary names (the Fabric parts): its default
// value.
package net.minecraft;

public class class_1320 {
    private final double defaultValue;

    public class_1320(double defaultValue) {
        this.defaultValue = defaultValue;
    }

    public double method_45329() {
        return defaultValue;
    }
}
