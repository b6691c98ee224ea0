// Stand-in for Minecraft's missing-texture sprite (MissingSprite), in intermediary names (the Fabric parts).
package net.minecraft;

public final class class_1047 {
    /** The missing texture's id. */
    public static class_2960 method_4539() {
        return class_2960.method_60656("missingno");
    }
}
