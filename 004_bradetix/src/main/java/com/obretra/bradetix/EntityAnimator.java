package com.obretra.bradetix;

import java.util.function.Function;

import org.jetbrains.annotations.Nullable;

/**
 * Applies the values an entity's animation reads (its roaming map) frame by frame: the source is
 * set by the renderer on each update, and the time of the last update is kept.
 */
public class EntityAnimator {
    @Nullable
    private ModelTransform source;
    private float lastTime;

    public void setSource(@Nullable ModelTransform source) {
        this.source = source;
    }

    @Nullable
    public ModelTransform getSource() {
        return source;
    }

    public void onSwingUpdate(float time) {
        if (time > lastTime) {
            lastTime = time;
        }
    }

    /**
     * Hands the source to the visitor, when there is one.
     */
    public void visitBones(Function<ModelTransform, Void> visitor, boolean includeHidden, boolean before, @Nullable Object filter) {
        if (source != null) {
            visitor.apply(source);
        }
    }

    public void reset() {
        source = null;
        lastTime = 0.0f;
    }
}
