// Stand-in for Minecraft's screen (Screen), in intermediary names (the Fabric parts): its title, size, client and
// text renderer; its widgets, added by init when it opens, are drawn with it and take its clicks; it closes on escape;
// typing does nothing unless a screen handles it.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import org.lwjgl.glfw.GLFW;

public class class_437 {
    protected final class_2561 field_22785;
    public class_310 field_22787;
    public class_327 field_22793;
    public int field_22789;
    public int field_22790;
    private final List<class_339> children = new ArrayList<>();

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
        method_41843();
    }

    /** Adds the screen's widgets (when it opens, and again when they are rebuilt). */
    protected void method_25426() {
    }

    /** Removes the widgets and adds them again. */
    protected void method_41843() {
        children.clear();
        method_25426();
    }

    protected <T extends class_339> T method_37063(T widget) {
        children.add(widget);
        return widget;
    }

    public List<class_339> method_25396() {
        return children;
    }

    /** Draws the widgets. */
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        for (class_339 widget : List.copyOf(children)) widget.method_25394(context, mouseX, mouseY, delta);
    }

    /** A click goes to the first widget that takes it. */
    public boolean method_25402(double mouseX, double mouseY, int button) {
        for (class_339 widget : List.copyOf(children)) {
            if (widget.method_25402(mouseX, mouseY, button)) return true;
        }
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
