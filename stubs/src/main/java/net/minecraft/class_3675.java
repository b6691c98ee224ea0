// Stand-in for Minecraft's input utilities (InputUtil), in intermediary names (the Fabric parts): the kinds of key, and
// whether a key is held.
package net.minecraft;

public final class class_3675 {
    /** Whether the key is held on the window: no key is held between the console's lines. */
    public static boolean method_15987(long window, int key) {
        return false;
    }

    /** The kind of a key (InputUtil.Type): a keyboard key by key code, by scan code, or a mouse button. */
    public enum class_307 {
        field_1668,
        field_1671,
        field_1672
    }
}
