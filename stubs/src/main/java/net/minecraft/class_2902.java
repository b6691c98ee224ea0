// Stand-in for Minecraft's heightmap (Heightmap), in intermediary names (the Fabric parts): its kinds.
package net.minecraft;

public final class class_2902 {
    private class_2902() {
    }

    public enum class_2903 {
        field_13197
    }
}
