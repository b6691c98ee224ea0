// Stand-in for Minecraft's checkbox (CheckboxWidget), in intermediary names (the Fabric parts): pressing it
// flips whether it is checked.
package net.minecraft;

public class class_4286 extends class_4264 {
    private boolean checked;

    public class_4286(int x, int y, int width, int height, class_2561 message, boolean checked) {
        super(x, y, width, height, message);
        this.checked = checked;
    }

    @Override
    public void method_25306() {
        checked = !checked;
    }

    @Override
    protected void method_47399(class_6382 builder) {
    }
}
