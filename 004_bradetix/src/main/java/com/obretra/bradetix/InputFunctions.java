package com.obretra.bradetix;

/**
 * q.keyboard(key) and q.mouse(button): whether a key or mouse button of the game window is held, as the keyboard and
 * mouse mixins record it (FeatureFlags, by GLFW key code and button number). Codes they do not record give false.
 */
public final class InputFunctions {
    private InputFunctions() {
    }

    public static class Keyboard implements Expression {
        @Override
        public Object evaluate(EntityContext<?> context, Arguments arguments) {
            int key = arguments.getInt(context, 0);
            return 32 <= key && key <= 348 && FeatureFlags.featureFlags[key];
        }

        @Override
        public boolean acceptsArgument(int count) {
            return count == 1;
        }
    }

    public static class Mouse implements Expression {
        @Override
        public Object evaluate(EntityContext<?> context, Arguments arguments) {
            int button = arguments.getInt(context, 0);
            return 0 <= button && button <= 7 && FeatureFlags.pendingFlags[button];
        }

        @Override
        public boolean acceptsArgument(int count) {
            return count == 1;
        }
    }
}
