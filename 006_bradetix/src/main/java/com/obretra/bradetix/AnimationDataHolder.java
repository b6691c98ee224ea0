/*
 * Keeps one ParamContext per holder, created on the first request and passed to the controller
 * registrar just once; the index argument is ignored, so every call returns it.
 */
package com.obretra.bradetix;

public class AnimationDataHolder extends AnimationDataRegistry {
    private ParamContext animationData;
    public AnimationDataHolder(AnimatableModel animatableModel) {
        super(animatableModel);
    }

    @Override
    @SyncedMember
    public ParamContext getOrCreateAnimationData(int i) {
        if (animationData == null) {
            animationData = new ParamContext();
            this.controllerRegistrar.registerControllers(animationData);
        }
        return animationData;
    }
}
