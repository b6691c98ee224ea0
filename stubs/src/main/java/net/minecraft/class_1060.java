// Stand-in for Minecraft's texture manager (TextureManager), in intermediary names (the Fabric parts).
package net.minecraft;

public class class_1060 {
    /** Releases a texture. */
    public void method_4615(class_2960 id) {
        textures.remove(id);
    }

    private final java.util.Map<class_2960, class_1044> textures = new java.util.HashMap<>();

    /** The texture registered under an id, else the fallback. */
    public class_1044 method_34590(class_2960 id, class_1044 fallback) {
        return textures.getOrDefault(id, fallback);
    }

    /** Registers a texture under an id (nothing is uploaded here). */
    public void method_4616(class_2960 id, class_1044 texture) {
        textures.put(id, texture);
    }
}
