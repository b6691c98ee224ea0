// Stand-in for Minecraft's render layer (RenderLayer), in intermediary names (the Fabric parts): a texture's layer.
package net.minecraft;

public class class_1921 {
    private final class_2960 texture;

    private class_1921(class_2960 texture) {
        this.texture = texture;
    }

    public static class_1921 method_23576(class_2960 texture) {
        return new class_1921(texture);
    }

    public static class_1921 method_25448(class_2960 texture) {
        return new class_1921(texture);
    }
}
