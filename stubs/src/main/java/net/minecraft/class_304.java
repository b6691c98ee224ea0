// Stand-in for Minecraft's key binding (KeyBinding), in intermediary names (the Fabric parts): a named key with a
// category; pressing its key sets it pressed (and counts the press), letting go releases it.
package net.minecraft;

public class class_304 {
    private final String translationKey;
    private final class_3675.class_307 type;
    private final int code;
    private final String category;
    private boolean pressed;
    private int timesPressed;

    public class_304(String translationKey, class_3675.class_307 type, int code, String category) {
        this.translationKey = translationKey;
        this.type = type;
        this.code = code;
        this.category = category;
    }

    public class_304(String translationKey, int code, String category) {
        this(translationKey, class_3675.class_307.field_1668, code, category);
    }

    public String method_1431() {
        return translationKey;
    }

    public String method_1423() {
        return category;
    }

    /** The key code it is bound to (-1: unbound). */
    public int code() {
        return code;
    }

    /** Whether a key event is this binding's key. */
    public boolean method_1417(int keyCode, int scanCode) {
        return keyCode == code;
    }

    public boolean method_1434() {
        return pressed;
    }

    public void method_23481(boolean pressed) {
        this.pressed = pressed;
    }

    /** Whether it was pressed since the last call (one press counted off each time). */
    public boolean method_1436() {
        if (timesPressed == 0) return false;
        timesPressed--;
        return true;
    }

    /** The key went down: counts a press and sets the binding pressed. */
    public void press() {
        timesPressed++;
        method_23481(true);
    }

    public int method_1430(class_304 other) {
        return category.equals(other.category) ? translationKey.compareTo(other.translationKey) : category.compareTo(other.category);
    }
}
