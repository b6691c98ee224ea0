// Stand-in for Minecraft's screen (Screen), in intermediary names (the Fabric parts): its title, size and client;
// it closes on escape; typing does nothing unless a screen handles it.
package net.minecraft;

import org.lwjgl.glfw.GLFW;

public class class_437 {
    protected final class_2561 field_22785;
    public class_310 field_22787;
    public int field_22789;
    public int field_22790;

    protected class_437(class_2561 title) {
        this.field_22785 = title;
    }

    public class_2561 method_25440() {
        return field_22785;
    }

    /** Opens on the client at the given size. */
    public void method_25423(class_310 client, int width, int height) {
        this.field_22787 = client;
        this.field_22789 = width;
        this.field_22790 = height;
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
    }

    public boolean method_25400(char chr, int modifiers) {
        return false;
    }

    /** A key press: escape closes the screen. */
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (keyCode == GLFW.GLFW_KEY_ESCAPE) {
            field_22787.method_1507(null);
            return true;
        }
        return false;
    }

    /** The screen was replaced or closed. */
    public void method_25432() {
    }
}
