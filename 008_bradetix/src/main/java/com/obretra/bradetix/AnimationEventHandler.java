/*
 * Functional interface for handlers that act on a ModelPartEntry within an EvaluationScope. It
 * also provides static helpers that add a named animation to the entry's layer and return
 * FlowControl.CONTINUE.
 */
package com.obretra.bradetix;

import org.jetbrains.annotations.NotNull;

@FunctionalInterface
public interface AnimationEventHandler<T extends EntityModelController<?>> {

    @NotNull
    static <T extends EntityModelController<?>> FlowControl addHandler(ModelPartEntry<T> modelPartEntry, String str, AnimationLoopMode animationLoopMode) {
        modelPartEntry.getLayer().add(str, animationLoopMode);
        return FlowControl.CONTINUE;
    }

    @NotNull
    static <P extends EntityModelController<?>> FlowControl addHandler(ModelPartEntry<P> modelPartEntry, String str) {
        modelPartEntry.getLayer().add(str);
        return FlowControl.CONTINUE;
    }

    @NotNull
    static <P extends EntityModelController<?>> FlowControl updateHandler(ModelPartEntry<P> modelPartEntry, String str, AnimationLoopMode animationLoopMode, int i) {
        // When HandlerChecks.isUnchanged holds for this entry, name and i, the single-argument add
        // is used and animationLoopMode is ignored.
        if (HandlerChecks.isUnchanged(modelPartEntry, str, i)) {
            modelPartEntry.getLayer().add(str);
        } else {
            modelPartEntry.getLayer().add(str, animationLoopMode);
        }
        return FlowControl.CONTINUE;
    }

    @NotNull
    static <T extends EntityModelController<?>> FlowControl addLoopHandler(ModelPartEntry<T> modelPartEntry, String str) {
        return addHandler(modelPartEntry, str, AnimationLoopMode.LOOP);
    }

    /**
     * The static helpers match this shape once the scope is dropped, so a lambda can return their
     * CONTINUE result directly.
     */
    FlowControl handle(ModelPartEntry<T> modelPartEntry, EvaluationScope evaluationScope);
}
