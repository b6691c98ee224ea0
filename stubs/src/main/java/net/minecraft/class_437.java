// Stand-in for Minecraft's screen (Screen), in intermediary names (the Fabric parts): its title, size, client and
// text renderer; it closes on escape; mouse and typing do nothing unless a screen handles them.
package net.minecraft;

import org.lwjgl.glfw.GLFW;

public class class_437 {
    protected final class_2561 field_22785;
    public class_310 field_22787;
    public class_327 field_22793;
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
        this.field_22793 = client.field_1772;
        this.field_22789 = width;
        this.field_22790 = height;
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
    }

    public boolean method_25402(double mouseX, double mouseY, int button) {
        return false;
    }

    public boolean method_25406(double mouseX, double mouseY, int button) {
        return false;
    }

    public boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        return false;
    }

    public boolean method_25400(char chr, int modifiers) {
        return false;
    }

    /** A key press: escape closes the screen. */
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (keyCode == GLFW.GLFW_KEY_ESCAPE) {
            method_25419();
            return true;
        }
        return false;
    }

    /** Closes the screen. */
    public void method_25419() {
        field_22787.method_1507(null);
    }

    /** The screen was replaced or closed. */
    public void method_25432() {
    }

    /** Whether an alt key is held (the launcher holds none while typing). */
    public static boolean method_25443() {
        return false;
    }
}
