package com.bradetix;

import com.obretra.bradetix.LoopControl;

/**
 * Plays the same animation, named at construction, on every call (a parallel layer's, as the
 * 1.21.1 version's ParallelAnimation).
 */
public class TextureOverride<T extends EntityAnimator<?>> implements AnimationHandler<T> {

    private final String textureName;

    public TextureOverride(String str) {
        this.textureName = str;
    }

    @Override // com.bradetix.AnimationHandler
    public LoopControl resolve(EntityRenderContext<T> entityRenderContext, EntityHolder<?> entityHolder) {
        return AnimationHandler.forState(entityRenderContext, this.textureName);
    }
}
