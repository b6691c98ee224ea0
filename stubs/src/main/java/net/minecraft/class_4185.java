// Stand-in for Minecraft's button (ButtonWidget), in intermediary names (the Fabric parts): pressing it runs its
// press action.
package net.minecraft;

public class class_4185 extends class_4264 {
    protected static final class_7841 field_40754 = text -> text.get();
    private final class_4241 onPress;

    protected class_4185(int x, int y, int width, int height, class_2561 message, class_4241 onPress, class_7841 narration) {
        super(x, y, width, height, message);
        this.onPress = onPress;
    }

    @Override
    public void method_25306() {
        onPress.onPress(this);
    }

    @Override
    protected void method_47399(class_6382 builder) {
        method_37021(builder);
    }

    /** What a press does. */
    public interface class_4241 {
        void onPress(class_4185 button);
    }

    /** The narration of a button from its default narration. */
    public interface class_7841 {
        class_5250 createNarrationMessage(java.util.function.Supplier<class_5250> text);
    }
}
