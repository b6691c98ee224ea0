// Stand-in for Minecraft's text helpers (Texts), in intermediary names (the Fabric parts).
package net.minecraft;

public final class class_2564 {
    /** A text of the given string. */
    public static class_5250 method_47523(String text) {
        return class_2561.method_43470(text);
    }
}
