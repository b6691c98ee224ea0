// Stand-in for Minecraft's button (ButtonWidget), in intermediary names (the Fabric parts): pressing it runs its
// press action; its builder places a button with a message and press action.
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

    public static class_7840 method_46430(class_2561 message, class_4241 onPress) {
        return new class_7840(message, onPress);
    }

    /** The button builder (ButtonWidget.Builder): dimensions, then build. */
    public static class class_7840 {
        private final class_2561 message;
        private final class_4241 onPress;
        private int[] bounds = new int[] {0, 0, 150, 20};

        class_7840(class_2561 message, class_4241 onPress) {
            this.message = message;
            this.onPress = onPress;
        }

        public class_7840 method_46434(int x, int y, int width, int height) {
            bounds = new int[] {x, y, width, height};
            return this;
        }

        public class_4185 method_46431() {
            return new class_4185(bounds[0], bounds[1], bounds[2], bounds[3], message, onPress, field_40754);
        }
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
