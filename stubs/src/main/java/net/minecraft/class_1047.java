// Stand-in for Minecraft's missing-texture sprite (MissingSprite), in intermediary names (the Fabric parts).
package net.minecraft;

public final class class_1047 {
    /** The missing texture's id. */
    private static final class_1044 TEXTURE = new class_1044() {
    };

    /** The missing texture (one instance). */
    public static class_1044 method_4540() {
        return TEXTURE;
    }

    public static class_2960 method_4539() {
        return class_2960.method_60656("missingno");
    }
}
