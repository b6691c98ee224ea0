package com.obretra.bradetix;

import net.minecraft.class_304;

/**
 * The animation debug mode: NONE until a debug view is turned on (the debug key, Alt+B as the
 * NeoForge version's debug-animation key, or the watch command's CUSTOM). Renderers check it each
 * frame.
 */
public class AnimationMode {
    public static Mode currentMode = Mode.NONE;

    public static final class_304 swingState = new KeyMappingBuilder("key.yes_steve_model.debug_animation.desc")
            .setKeyCode(66)
            .withAlt()
            .setHandlerAction(keyBinding -> toggle())
            .build();

    private static void toggle() {
        currentMode = currentMode == Mode.NONE ? Mode.CUSTOM : Mode.NONE;
    }

    public enum Mode {
        NONE,
        CUSTOM
    }
}
