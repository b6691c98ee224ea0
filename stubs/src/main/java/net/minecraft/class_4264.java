// Stand-in for Minecraft's pressable widget (PressableWidget), in intermediary names (the Fabric parts): a widget
// pressed by onPress (a click presses it); it draws its message.
package net.minecraft;

public abstract class class_4264 extends class_339 {
    public class_4264(int x, int y, int width, int height, class_2561 message) {
        super(x, y, width, height, message);
    }

    public abstract void method_25306();

    @Override
    public void method_25348(double mouseX, double mouseY) {
        method_25306();
    }

    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        method_49604(context, class_310.method_1551().field_1772, 2, 0xFFFFFF);
    }
}
