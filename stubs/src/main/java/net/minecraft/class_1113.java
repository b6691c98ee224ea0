// Stand-in for Minecraft's sound instance (SoundInstance), in intermediary names (the Fabric parts).
package net.minecraft;

public interface class_1113 {
    static class_5819 method_43221() {
        return class_5819.method_43053();
    }

    /** How a sound fades with distance. */
    enum class_1114 {
        field_5478,
        field_5476
    }
}
