// Stand-in for Minecraft's key binding (KeyBinding), in intermediary names (the Fabric parts): a named key; pressing
// its key sets it pressed, letting go releases it.
package net.minecraft;

public class class_304 {
    private final String translationKey;
    private final int code;
    private boolean pressed;

    public class_304(String translationKey, int code, String category) {
        this.translationKey = translationKey;
        this.code = code;
    }

    public String method_1431() {
        return translationKey;
    }

    /** The key code it is bound to (-1: unbound). */
    public int code() {
        return code;
    }

    public void method_23481(boolean pressed) {
        this.pressed = pressed;
    }
}
