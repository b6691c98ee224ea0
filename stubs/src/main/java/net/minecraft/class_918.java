// Stand-in for Minecraft's item renderer (ItemRenderer), in intermediary names (the Fabric parts).
package net.minecraft;

public class class_918 {
    /** The vertex consumer of an armor-like layer, with glint or not (draws nothing here). */
    public static class_4588 method_27952(class_4597 provider, class_1921 layer, boolean glint) {
        return new class_4588() {
        };
    }
}
