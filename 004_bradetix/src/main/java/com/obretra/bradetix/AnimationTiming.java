package com.obretra.bradetix;

/**
 * First person only: the values of the local player's animation that are kept from one frame to
 * the next (copied before the layers run, applied after). Off until enabled.
 */
public class AnimationTiming {
    private boolean enabled;
    private ModelTransform saved;

    public boolean isEnabled() {
        return enabled;
    }

    public void preProcess(ModelTransform state) {
        saved = state.copy();
    }

    public void postProcess(ModelTransform state) {
        saved = null;
    }
}
