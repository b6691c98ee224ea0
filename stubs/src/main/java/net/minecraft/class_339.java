// Stand-in for Minecraft's clickable widget (ClickableWidget), in intermediary names (the Fabric parts): its place,
// size, message, hover and focus state; rendering draws through renderWidget, narration adds nothing; a left click
// inside it runs onClick.
package net.minecraft;

public abstract class class_339 implements class_364 {
    private final int x;
    private final int y;
    protected int field_22758;
    protected int field_22759;
    protected boolean field_22762;
    private final class_2561 message;
    private boolean focused;

    public class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.field_22758 = width;
        this.field_22759 = height;
        this.message = message;
    }

    public int method_46426() {
        return x;
    }

    public int method_46427() {
        return y;
    }

    public int method_25368() {
        return field_22758;
    }

    public class_2561 method_25369() {
        return message;
    }

    public boolean method_25367() {
        return field_22762;
    }

    public boolean method_25370() {
        return focused;
    }

    public void method_25365(boolean focused) {
        this.focused = focused;
    }

    /** Hovered or focused. */
    public boolean method_49606() {
        return field_22762 || focused;
    }

    /** A mouse click: a left click inside the widget runs onClick. */
    public boolean method_25402(double mouseX, double mouseY, int button) {
        if (button != 0 || !method_25361(mouseX, mouseY)) return false;
        method_25348(mouseX, mouseY);
        return true;
    }

    protected boolean method_25361(double mouseX, double mouseY) {
        return mouseX >= x && mouseY >= y && mouseX < x + field_22758 && mouseY < y + field_22759;
    }

    public void method_25348(double mouseX, double mouseY) {
    }

    /** Renders the widget: the hover state from the mouse, then renderWidget. */
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        field_22762 = mouseX >= x && mouseY >= y && mouseX < x + field_22758 && mouseY < y + field_22759;
        method_48579(context, mouseX, mouseY, delta);
    }

    protected abstract void method_48579(class_332 context, int mouseX, int mouseY, float delta);

    protected abstract void method_47399(class_6382 builder);

    protected void method_37021(class_6382 builder) {
    }

    /** Draws the message inside the widget, the given margin from its left edge. */
    protected void method_49604(class_332 context, class_327 textRenderer, int xMargin, int color) {
        context.method_51439(textRenderer, method_25369(), x + xMargin, y + (field_22759 - textRenderer.field_2000) / 2, color, true);
    }
}
