package com.obretra.bradetix;

import org.jetbrains.annotations.Nullable;

/**
 * Shows the text lines an animation plays (TimedTextQueue) and clears them.
 */
public interface TextRenderer {
    void render(EntityAnimationHandler<?> animation, int line, String text, boolean append, @Nullable Object style);

    void clear();
}
